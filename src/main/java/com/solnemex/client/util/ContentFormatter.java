package com.solnemex.client.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns post titles, bodies and comments from the server into display text. For a TextView the
 * emoji codes ("[em_188_5]") become local img tags that ResourceImageGetter draws, and pictures
 * are taken out of the text into TextBlock.lines.
 */
public class ContentFormatter {

    private static final Pattern IMG = Pattern.compile(
            "<img[^>]*?src\\s*=\\s*[\"']([^\"']+)[\"'][^>]*>", Pattern.CASE_INSENSITIVE);

    /** A comment, for a TextView. */
    public static CommonUtils.TextBlock format(String content) {
        return parseContent(content);
    }

    /** A comment, for a TextView. */
    public static CommonUtils.TextBlock formatComment(String content) {
        return parseContent(content);
    }

    /** A title, for a TextView. */
    public static CommonUtils.TextBlock parseTitle(String title) {
        CommonUtils.TextBlock block = new CommonUtils.TextBlock();
        if (!TextUtils.isEmpty(title)) {
            block.text = CommonUtils.emojiToTag(title);
            block.title = block.text;
        }
        return block;
    }

    /** A title, for a WebView page: emoji codes become the remote emoji images. */
    public static CommonUtils.TextBlock formatTitle(String title) {
        CommonUtils.TextBlock block = new CommonUtils.TextBlock();
        if (!TextUtils.isEmpty(title)) {
            block.text = CommonUtils.emojiToHtmlImg(title);
            block.title = block.text;
        }
        return block;
    }

    /**
     * A body, for a TextView: the text without its pictures, and the picture URLs in lines (in
     * order).
     */
    public static CommonUtils.TextBlock parseContent(String content) {
        CommonUtils.TextBlock block = new CommonUtils.TextBlock();
        if (TextUtils.isEmpty(content)) {
            return block;
        }
        Matcher m = IMG.matcher(content);
        StringBuffer rest = new StringBuffer();
        while (m.find()) {
            block.lines.add(imageUrl(m.group(1)));
            m.appendReplacement(rest, "");
        }
        m.appendTail(rest);
        block.text = CommonUtils.emojiToTag(CommonUtils.formatHtmlContent(rest.toString()));
        return block;
    }

    /** The picture URLs of an HTML body, in order; text is left empty. */
    public static CommonUtils.TextBlock extractImages(String html) {
        CommonUtils.TextBlock block = new CommonUtils.TextBlock();
        if (TextUtils.isEmpty(html)) {
            return block;
        }
        Matcher m = IMG.matcher(html);
        while (m.find()) {
            block.lines.add(imageUrl(m.group(1)));
        }
        return block;
    }

    private static String imageUrl(String src) {
        if (src.startsWith("http://") || src.startsWith("https://")) {
            return src;
        }
        return CommonUtils.fullImageUrl(src);
    }
}
