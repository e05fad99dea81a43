/*
 * Collects shared String keys, each a public static final constant whose value is its own name in
 * lowercase.
 */
package com.solnemex.client.module;

public class Constant {
  
  public static final String CHATUSER = "chatuser";

  public final static String CURRENTVIEW = "currentview";

  public final static String EVENT_REFRESH_LANGUAGE = "event_refresh_language";

  public static final String VIBRATE = "vibrate";

  public static final String NOTIFICATION = "notification";
  public static final String SOUND = "sound";

}
