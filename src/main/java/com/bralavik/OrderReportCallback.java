/*
 * Fills the order report screen from the JSON object that OrderReportLoadTask puts in the
 * ReturnValue. On error it shows the server message and closes the activity. On success it writes
 * the car header texts and brand image, and sets eight system badges to a check or exclamation
 * icon with a normal or exception background. It then hands every detail item object, paired with
 * its layout view id, to activity.setStatusText. It runs through onCallback, which only casts its
 * argument and delegates to showReport.
 */
package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONObject;

import com.bralavik.utils.IntentHelper;

class OrderReportCallback implements Callback {

    final Activity_OrderReport activity;

    OrderReportCallback(Activity_OrderReport activity) {
        this.activity = activity;
    }

    /**
     * Every value shown comes from the one report object passed in; calling this again with a new
     * ReturnValue overwrites the same views.
     */
    public void showReport(ReturnValue returnValue) {
        // The loading indicator is hidden before branching, so it disappears on both the error and
        // the success path.
        activity.header.hideLoading();

        if (returnValue.HasError) {
            CommonUtils.showToask(activity.context, returnValue.Message);
            // The screen is closed right after the toast, so a failed load does not leave an
            // activity with blank report fields on screen.
            activity.finish();

        } else {
            // The cast relies on OrderReportLoadTask setting ReturnObject to the "data" object,
            // which it does only when HasError is false.
            JSONObject report = (JSONObject)returnValue.ReturnObject;

            // optString returns an empty string for a missing key, so an absent header field shows
            // as blank text.
            activity.mileageText.setText(report.optString("Car_Mileage"));
            activity.licenseText.setText(report.optString("Car_License"));
            activity.carNameText.setText(report.optString("Car_Name"));
            activity.orderIdText.setText(report.optString("Order_ID"));
            activity.orderDateText.setText(report.optString("Create_Date"));
            // These are the same displayImage arguments the order list adapter uses for its brand
            // logo, here reading the Brand_Photo key.
            IntentHelper.displayImage(false, report.optString("Brand_Photo"), activity.brandIcon, -1, -1, true);

            // Each badge reads one report object with a boolean "Exception" and a "Name". True
            // gives an "{fa-exclamation}" prefix and the exception background; false or absent
            // gives "{fa-check}" and the normal background. The object itself must be present,
            // since optJSONObject returns null for a missing key and the next call is made on that
            // result.
            if (report.optJSONObject("SystemDrive").optBoolean("Exception")) {
                // The badge label is the report's Name value, so its wording comes from the server
                // response and not from this code.
                activity.driveText.setText("{fa-exclamation} " + report.optJSONObject("SystemDrive").optString("Name"));
                activity.driveText.setBackgroundResource(R.drawable.orderreport_overview_exception);
            } else {
                activity.driveText.setText("{fa-check} " + report.optJSONObject("SystemDrive").optString("Name"));
                activity.driveText.setBackgroundResource(R.drawable.orderreport_overview_normal);
            }
            // The same rule applies to SystemDynamic. The eight blocks differ only in report key
            // and target text view, so a new system needs both a new block and a matching view.
            if (report.optJSONObject("SystemDynamic").optBoolean("Exception")) {
                activity.dynamicText.setText("{fa-exclamation} " + report.optJSONObject("SystemDynamic").optString("Name"));
                activity.dynamicText.setBackgroundResource(R.drawable.orderreport_overview_exception);
            } else {
                activity.dynamicText.setText("{fa-check} " + report.optJSONObject("SystemDynamic").optString("Name"));
                activity.dynamicText.setBackgroundResource(R.drawable.orderreport_overview_normal);
            }
            if (report.optJSONObject("SystemBrake").optBoolean("Exception")) {
                activity.brakeText.setText("{fa-exclamation} " + report.optJSONObject("SystemBrake").optString("Name"));
                activity.brakeText.setBackgroundResource(R.drawable.orderreport_overview_exception);
            } else {
                activity.brakeText.setText("{fa-check} " + report.optJSONObject("SystemBrake").optString("Name"));
                activity.brakeText.setBackgroundResource(R.drawable.orderreport_overview_normal);
            }
            if (report.optJSONObject("SystemChassis").optBoolean("Exception")) {
                activity.chassisText.setText("{fa-exclamation} " + report.optJSONObject("SystemChassis").optString("Name"));
                activity.chassisText.setBackgroundResource(R.drawable.orderreport_overview_exception);
            } else {
                activity.chassisText.setText("{fa-check} " + report.optJSONObject("SystemChassis").optString("Name"));
                activity.chassisText.setBackgroundResource(R.drawable.orderreport_overview_normal);
            }
            if (report.optJSONObject("SystemElectric").optBoolean("Exception")) {
                activity.electricText.setText("{fa-exclamation} " + report.optJSONObject("SystemElectric").optString("Name"));
                activity.electricText.setBackgroundResource(R.drawable.orderreport_overview_exception);
            } else {
                activity.electricText.setText("{fa-check} " + report.optJSONObject("SystemElectric").optString("Name"));
                activity.electricText.setBackgroundResource(R.drawable.orderreport_overview_normal);
            }
            if (report.optJSONObject("SystemLighting").optBoolean("Exception")) {
                activity.lightingText.setText("{fa-exclamation} " + report.optJSONObject("SystemLighting").optString("Name"));
                activity.lightingText.setBackgroundResource(R.drawable.orderreport_overview_exception);
            } else {
                activity.lightingText.setText("{fa-check} " + report.optJSONObject("SystemLighting").optString("Name"));
                activity.lightingText.setBackgroundResource(R.drawable.orderreport_overview_normal);
            }
            if (report.optJSONObject("SystemCleaning").optBoolean("Exception")) {
                activity.cleaningText.setText("{fa-exclamation} " + report.optJSONObject("SystemCleaning").optString("Name"));
                activity.cleaningText.setBackgroundResource(R.drawable.orderreport_overview_exception);
            } else {
                activity.cleaningText.setText("{fa-check} " + report.optJSONObject("SystemCleaning").optString("Name"));
                activity.cleaningText.setBackgroundResource(R.drawable.orderreport_overview_normal);
            }
            // SystemAirConditioning fills airConditioningText; tapping its row in
            // OrderReportClickListener scrolls to goCoolingSystem, not to a goSystem id.
            if (report.optJSONObject("SystemAirConditioning").optBoolean("Exception")) {
                activity.airConditioningText.setText("{fa-exclamation} " + report.optJSONObject("SystemAirConditioning").optString("Name"));
                activity.airConditioningText.setBackgroundResource(R.drawable.orderreport_overview_exception);
            } else {
                activity.airConditioningText.setText("{fa-check} " + report.optJSONObject("SystemAirConditioning").optString("Name"));
                activity.airConditioningText.setBackgroundResource(R.drawable.orderreport_overview_normal);
            }

            // From here on, each detail item is passed as its layout view id plus the report
            // object under the matching key, e.g. "Tire_LeftFront" to txtTire_LeftFront. A missing
            // key passes null, and how any value is shown is left to activity.setStatusText.
            // Adding an item needs both a view in the layout and a line here.
            activity.setStatusText(R.id.txtTire_LeftFront, report.optJSONObject("Tire_LeftFront"));
            activity.setStatusText(R.id.txtTire_RightFront, report.optJSONObject("Tire_RightFront"));
            activity.setStatusText(R.id.txtTire_LeftEnd, report.optJSONObject("Tire_LeftEnd"));
            activity.setStatusText(R.id.txtTire_RightEnd, report.optJSONObject("Tire_RightEnd"));
            // Valve and tire pressure rows repeat the tire rows' four positions, LeftFront,
            // RightFront, LeftEnd and RightEnd, with the key and id suffixes kept identical.
            activity.setStatusText(R.id.txtValve_LeftFront, report.optJSONObject("Valve_LeftFront"));
            activity.setStatusText(R.id.txtValve_RightFront, report.optJSONObject("Valve_RightFront"));
            activity.setStatusText(R.id.txtValve_LeftEnd, report.optJSONObject("Valve_LeftEnd"));
            activity.setStatusText(R.id.txtValve_RightEnd, report.optJSONObject("Valve_RightEnd"));
            activity.setStatusText(R.id.txtTirePressure_LeftFront, report.optJSONObject("TirePressure_LeftFront"));
            activity.setStatusText(R.id.txtTirePressure_RightFront, report.optJSONObject("TirePressure_RightFront"));
            activity.setStatusText(R.id.txtTirePressure_LeftEnd, report.optJSONObject("TirePressure_LeftEnd"));
            activity.setStatusText(R.id.txtTirePressure_RightEnd, report.optJSONObject("TirePressure_RightEnd"));
            // Marker, fog, turn and warning lights cover all four positions; the light rows after
            // them cover only some.
            activity.setStatusText(R.id.txtMarkerLight_LeftFront, report.optJSONObject("MarkerLight_LeftFront"));
            activity.setStatusText(R.id.txtMarkerLight_RightFront, report.optJSONObject("MarkerLight_RightFront"));
            activity.setStatusText(R.id.txtMarkerLight_LeftEnd, report.optJSONObject("MarkerLight_LeftEnd"));
            activity.setStatusText(R.id.txtMarkerLight_RightEnd, report.optJSONObject("MarkerLight_RightEnd"));
            activity.setStatusText(R.id.txtFogLight_LeftFront, report.optJSONObject("FogLight_LeftFront"));
            activity.setStatusText(R.id.txtFogLight_RightFront, report.optJSONObject("FogLight_RightFront"));
            activity.setStatusText(R.id.txtFogLight_LeftEnd, report.optJSONObject("FogLight_LeftEnd"));
            activity.setStatusText(R.id.txtFogLight_RightEnd, report.optJSONObject("FogLight_RightEnd"));
            activity.setStatusText(R.id.txtTurnLight_LeftFront, report.optJSONObject("TurnLight_LeftFront"));
            activity.setStatusText(R.id.txtTurnLight_RightFront, report.optJSONObject("TurnLight_RightFront"));
            activity.setStatusText(R.id.txtTurnLight_LeftEnd, report.optJSONObject("TurnLight_LeftEnd"));
            activity.setStatusText(R.id.txtTurnLight_RightEnd, report.optJSONObject("TurnLight_RightEnd"));
            activity.setStatusText(R.id.txtWarnLight_LeftFront, report.optJSONObject("WarnLight_LeftFront"));
            activity.setStatusText(R.id.txtWarnLight_RightFront, report.optJSONObject("WarnLight_RightFront"));
            activity.setStatusText(R.id.txtWarnLight_LeftEnd, report.optJSONObject("WarnLight_LeftEnd"));
            activity.setStatusText(R.id.txtWarnLight_RightEnd, report.optJSONObject("WarnLight_RightEnd"));
            // BreakLight has only the two End positions, and NearLight and FarLight only the two
            // Front ones, so only those ids are set.
            activity.setStatusText(R.id.txtBreakLight_LeftEnd, report.optJSONObject("BreakLight_LeftEnd"));
            activity.setStatusText(R.id.txtBreakLight_RightEnd, report.optJSONObject("BreakLight_RightEnd"));
            activity.setStatusText(R.id.txtNearLight_LeftFront, report.optJSONObject("NearLight_LeftFront"));
            activity.setStatusText(R.id.txtNearLight_RightFront, report.optJSONObject("NearLight_RightFront"));
            activity.setStatusText(R.id.txtFarLight_LeftFront, report.optJSONObject("FarLight_LeftFront"));
            activity.setStatusText(R.id.txtFarLight_RightFront, report.optJSONObject("FarLight_RightFront"));
            // Single items without a position follow; each key maps to one view with the same name
            // behind "txt".
            activity.setStatusText(R.id.txtLicenseLights, report.optJSONObject("LicenseLights"));
            activity.setStatusText(R.id.txtReversingLights, report.optJSONObject("ReversingLights"));
            // Keys are matched exactly, so their spelling here and in the layout ids must stay as
            // the server sends them.
            activity.setStatusText(R.id.txtLubricationSystem, report.optJSONObject("LubricationSystem"));
            activity.setStatusText(R.id.txtEngineCoolantFreezingPoint, report.optJSONObject("EngineCoolantFreezingPoint"));
            activity.setStatusText(R.id.txtEngineCoolantLevel, report.optJSONObject("EngineCoolantLevel"));
            activity.setStatusText(R.id.txtEngineCoolantLeak, report.optJSONObject("EngineCoolantLeak"));
            activity.setStatusText(R.id.txtAttachmentBeltAging, report.optJSONObject("AttachmentBeltAging"));
            activity.setStatusText(R.id.txtFuelSystemLeak, report.optJSONObject("FuelSystemLeak"));
            // Brake items: pads are keyed per axle (Front, End), and disks per wheel with the same
            // four positions as the tires.
            activity.setStatusText(R.id.txtBreakFluidWater, report.optJSONObject("BreakFluidWater"));
            activity.setStatusText(R.id.txtBreakPadsFray_Front, report.optJSONObject("BreakPadsFray_Front"));
            activity.setStatusText(R.id.txtBreakPadsFray_End, report.optJSONObject("BreakPadsFray_End"));
            activity.setStatusText(R.id.txtBreakDiskNonFlat_LeftFront, report.optJSONObject("BreakDiskNonFlat_LeftFront"));
            activity.setStatusText(R.id.txtBreakDiskNonFlat_RightFront, report.optJSONObject("BreakDiskNonFlat_RightFront"));
            activity.setStatusText(R.id.txtBreakDiskNonFlat_LeftEnd, report.optJSONObject("BreakDiskNonFlat_LeftEnd"));
            activity.setStatusText(R.id.txtBreakDiskNonFlat_RightEnd, report.optJSONObject("BreakDiskNonFlat_RightEnd"));
            // CoolingSystem shares its name with goCoolingSystem, the scroll target
            // OrderReportClickListener uses for the air-conditioning badge.
            activity.setStatusText(R.id.txtCoolingSystem, report.optJSONObject("CoolingSystem"));
            activity.setStatusText(R.id.txtHeatingSystem, report.optJSONObject("HeatingSystem"));
            activity.setStatusText(R.id.txtPeculiarSmell, report.optJSONObject("PeculiarSmell"));
            // Wipers are keyed per axle (Front, End), followed by headlight cleaning and washer
            // fluid level.
            activity.setStatusText(R.id.txtWiper_Front, report.optJSONObject("Wiper_Front"));
            activity.setStatusText(R.id.txtWiper_End, report.optJSONObject("Wiper_End"));
            activity.setStatusText(R.id.txtHeadlightCleaning, report.optJSONObject("HeadlightCleaning"));
            activity.setStatusText(R.id.txtWindshieldWasherFluidLevel, report.optJSONObject("WindshieldWasherFluidLevel"));
            // Exhaust and the steering and suspension parts are single-position items with one
            // view each.
            activity.setStatusText(R.id.txtExhaustSystem, report.optJSONObject("ExhaustSystem"));
            activity.setStatusText(R.id.txtSteeringTieRodEnd, report.optJSONObject("SteeringTieRodEnd"));
            activity.setStatusText(R.id.txtControlArm, report.optJSONObject("ControlArm"));
            activity.setStatusText(R.id.txtStabilizer, report.optJSONObject("Stabilizer"));
            activity.setStatusText(R.id.txtShockAbsorber, report.optJSONObject("ShockAbsorber"));
            activity.setStatusText(R.id.txtConnectingRod, report.optJSONObject("ConnectingRod"));
            activity.setStatusText(R.id.txtSpeaker, report.optJSONObject("Speaker"));
            activity.setStatusText(R.id.txtSound, report.optJSONObject("Sound"));
            activity.setStatusText(R.id.txtMeter, report.optJSONObject("Meter"));
            activity.setStatusText(R.id.txtSkylights, report.optJSONObject("Skylights"));
            activity.setStatusText(R.id.txtSeatBelts, report.optJSONObject("SeatBelts"));
            activity.setStatusText(R.id.txtOutsideMirrors, report.optJSONObject("OutsideMirrors"));
            // The method ends once the last item is set; no loading state, list or other screen is
            // touched after the views are filled.
            activity.setStatusText(R.id.txtCigarLighter, report.optJSONObject("CigarLighter"));

        }
    }

    /**
     * The caller must pass a ReturnValue; this only casts it and forwards it to showReport.
     */
    @Override
    public void onCallback(Object returnValue) {
        showReport((ReturnValue)returnValue);
    }

}
