package com.solnemex.client.util;

import android.content.Intent;

/**
 * Receives the result of an activity started for a result.
 */
public interface IntentHandler {

    /** The activity returned RESULT_OK with this data. */
    void handleIntent(Intent data);

    /** Any other result. */
    void onPrepare();
}
