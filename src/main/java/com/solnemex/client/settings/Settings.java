/*
 * Holds one public on/off flag, false until a caller sets it.
 */
package com.solnemex.client.settings;

public class Settings {

    public boolean enabled;

}
