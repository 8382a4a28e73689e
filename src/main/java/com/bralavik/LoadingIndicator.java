/*
 * Contract for a component that can show, hide and report numeric progress.
 */
package com.bralavik;

public interface LoadingIndicator {
    void showProgress();

    void hideProgress();

    void setProgress(int progress);
}
