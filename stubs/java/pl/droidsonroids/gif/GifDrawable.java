// Replaces android-gif-drawable's pl.droidsonroids.gif.GifDrawable (its decoder is native code): shows the first frame, decoded by Android's BitmapFactory.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.nio.ByteBuffer;

public class GifDrawable extends BitmapDrawable {

    /** Decodes the image in the buffer's remaining bytes; throws IOException when they hold none. */
    public GifDrawable(ByteBuffer buffer) throws IOException {
        super((Resources) null, decode(buffer));
    }

    private static Bitmap decode(ByteBuffer buffer) throws IOException {
        ByteBuffer source = buffer.duplicate();
        source.rewind();
        byte[] data = new byte[source.remaining()];
        source.get(data);
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            throw new IOException("Not an image");
        }
        return bitmap;
    }
}
