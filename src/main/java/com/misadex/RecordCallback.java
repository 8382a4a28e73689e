/*
 * Receives a recording's start, and its finish with the audio path and recorded time.
 */
package com.misadex;

public interface RecordCallback {
    void onRecordStart();

    void onRecordFinish(String audioPath, int recordTime);

}
