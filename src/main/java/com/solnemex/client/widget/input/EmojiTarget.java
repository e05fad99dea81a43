/*
 * Receiver of emoji panel taps: it inserts an emoji key or deletes one character.
 */
package com.solnemex.client.widget.input;

public interface EmojiTarget {
    void insertEmoji(String emojiKey);

    void deleteChar();
}
