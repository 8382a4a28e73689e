/*
 * Polls the recorder's peak amplitude every 200 ms and turns it into a volume level from 0 to 5,
 * which it sends to volumeHandler. It stops after cancel() or once the recorder is null.
 */
package com.misadex;

class AmplitudeThread extends Thread {

    final RecordButton recordButton;
    private volatile boolean running;

    AmplitudeThread(RecordButton recordbutton) {
        super();
        running = true;
        recordButton = recordbutton;
    }

    public void cancel() {
        running = false;
    }

    @Override
    public void run() {
        do {
            if (!running) {
                break;
            }
            try {
                // An interrupt only logs here; the loop stops through the running flag or a null
                // recorder.
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (recordButton.recorder == null) {
                break;
            }
            if (!running) {
                break;
            }
            int amplitude = recordButton.recorder.getMaxAmplitude();
            // A zero amplitude is skipped because log(0) has no finite value.
            if (amplitude != 0) {
                // decibel value mapped to a volume level between 0 and 5
                int decibels = (int) ((10D * Math.log(amplitude)) / Math.log(10D));
                int level;
                if ((level = (decibels - 18) / 5) < 0) {
                    level = 0;
                }
                if (level > 5) {
                    level = 5;
                }
                recordButton.volumeHandler.sendEmptyMessage(level);
            }
        } while (true);
    }
}
