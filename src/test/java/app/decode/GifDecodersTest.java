/*
 * Exercises two GIF decoding paths on a two-frame image held in memory. One is a stream decoder
 * that wraps Glide's ByteBufferGifDecoder and yields an animated GifDrawable; the other is a frame
 * decoder that turns the current frame of a StandardGifDecoder into a Bitmap. Both share one
 * BitmapPoolAdapter, and the stream decoder shares the LruArrayPool with the buffer decoder it
 * wraps. handles is checked against the GIF, against a non-GIF stream and with the
 * disableAnimation option set.
 */
package app.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The GIF stream decoder and the frame decoder, on a two-frame GIF made here. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GifDecodersTest {

    /**
     * 2x1 pixels with a red and blue palette; two frames of a tenth of a second each: red then
     * blue, and blue then red.
     */
    private static final byte[] GIF = {
            'G', 'I', 'F', '8', '9', 'a', 2, 0, 1, 0, (byte) 0x80, 0, 0,
            (byte) 0xFF, 0, 0, 0, 0, (byte) 0xFF,
            0x21, (byte) 0xF9, 4, 0, 10, 0, 0, 0,
            0x2C, 0, 0, 0, 0, 2, 0, 1, 0, 0, 2, 2, 0x44, 0x0A, 0,
            0x21, (byte) 0xF9, 4, 0, 10, 0, 0, 0,
            0x2C, 0, 0, 0, 0, 2, 0, 1, 0, 0, 2, 2, 0x0C, 0x0A, 0,
            0x3B,
    };
    /**
     * Used as a stream that is not a GIF, which handles must reject.
     */
    private static final byte[] PNG_SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n', 0, 0, 0, 0};

    /**
     * One parser list serves both the stream decoder and the wrapped buffer decoder, so both judge
     * the image type the same way.
     */
    private final List<ImageHeaderParser> parsers = Collections.singletonList(new DefaultImageHeaderParser());
    /**
     * BitmapPoolAdapter keeps no bitmaps, so each decoded frame gets a newly allocated bitmap.
     */
    private final BitmapPool bitmapPool = new BitmapPoolAdapter();
    private final ArrayPool arrayPool = new LruArrayPool();
    private final StreamGifDecoder streamDecoder = new StreamGifDecoder(parsers,
            new ByteBufferGifDecoder(RuntimeEnvironment.getApplication(), parsers, bitmapPool, arrayPool), arrayPool);

    @Test
    public void aGifStreamBecomesAnAnimatedDrawable() throws Exception {
        // The requested size of 2x1 equals the image size; get() unwraps the returned Resource.
        GifDrawable drawable = streamDecoder.decode(new ByteArrayInputStream(GIF), 2, 1, new Options()).get();

        assertEquals(2, drawable.getIntrinsicWidth());
        assertEquals(1, drawable.getIntrinsicHeight());
        assertEquals(2, drawable.getFrameCount());
    }

    @Test
    public void onlyGifStreamsAreTakenAndNotWhenAnimationIsOff() throws Exception {
        assertTrue(streamDecoder.handles(new ByteArrayInputStream(GIF), new Options()));
        assertFalse(streamDecoder.handles(new ByteArrayInputStream(PNG_SIGNATURE), new Options()));

        // With disableAnimation set to true, handles turns down even a real GIF stream.
        Options still = new Options().set(GifOptions.disableAnimation, true);
        assertFalse(streamDecoder.handles(new ByteArrayInputStream(GIF), still));
    }

    @Test
    public void theFrameDecoderGivesTheCurrentFrameAsABitmap() {
        StandardGifDecoder gif = new StandardGifDecoder(new GifBitmapProvider(bitmapPool));
        // read parses the whole byte array; advance is needed before the first decode, because the
        // decoder starts before frame 0.
        gif.read(GIF);
        DescriptorBitmapDecoder frames = new DescriptorBitmapDecoder(bitmapPool);

        gif.advance();
        Bitmap first = frames.decode(gif, 2, 1, new Options()).get();
        assertEquals(Color.RED, first.getPixel(0, 0));
        assertEquals(Color.BLUE, first.getPixel(1, 0));

        // The second advance moves to frame 1, whose two pixels have their colours swapped.
        gif.advance();
        Bitmap second = frames.decode(gif, 2, 1, new Options()).get();
        assertEquals(Color.BLUE, second.getPixel(0, 0));
        assertEquals(Color.RED, second.getPixel(1, 0));
    }
}
