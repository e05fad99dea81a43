package com.solnemex.client.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Typed (Unicode) emoji mapped to the app's own emoji image names, so the input bar can show and
 * send them as the app's emoji.
 */
public class EmojiMap {

    public static Map<String, String> emojiMap = new HashMap<String, String>();

    static {
        emojiMap.put("\uD83D\uDE42", "em_188_0");  // slightly smiling face
        emojiMap.put("\uD83D\uDE0D", "em_188_2");  // heart eyes
        emojiMap.put("\uD83D\uDE0F", "em_188_4");  // smirk
        emojiMap.put("\uD83D\uDE22", "em_188_5");  // crying face
        emojiMap.put("\uD83D\uDE0A", "em_188_6");  // smiling, blushing
        emojiMap.put("\uD83D\uDE34", "em_188_8");  // sleeping
        emojiMap.put("\uD83D\uDE2D", "em_188_9");  // loudly crying
        emojiMap.put("\uD83D\uDE21", "em_188_11"); // angry
        emojiMap.put("\uD83D\uDE1C", "em_188_12"); // tongue out, winking
        emojiMap.put("\uD83D\uDE01", "em_188_13"); // grinning
        emojiMap.put("\uD83D\uDE32", "em_188_14"); // astonished
    }
}
