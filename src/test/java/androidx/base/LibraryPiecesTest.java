/*
 * Robolectric tests for small pieces the app carries. They cover the LZMA decoder, checked against
 * raw streams from the xz library's encoder, as well as the Range header parser, the Glide asset
 * loader, the interpolators, the predicate and consumer singletons, and ActivityRecreateRunnable.
 * Each test builds its own inputs. The asset test also reads src/main/assets/help.html from the
 * working directory for comparison.
 */
package androidx.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.core.app.ActivityRecreateRunnable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.jupnp.model.message.header.InvalidHeaderException;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.LZMAOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Random;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    // a raw LZMA stream: the properties travel apart, as setDecoderProperties takes them
    static byte[] lzma(byte[] data, LZMA2Options o, boolean endMarker) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // useEndMarker decides whether the stream ends with a marker; without one, the decoder has
        // to be told the exact size.
        LZMAOutputStream z = new LZMAOutputStream(out, o, endMarker);
        z.write(data);
        z.close();
        return out.toByteArray();
    }

    /**
     * Returns null when the properties are refused or when decode reports failure, so tests can
     * assert either outcome.
     */
    static byte[] unlzma(byte[] props, byte[] lz, long size) throws Exception {
        LzmaDecoder d = new LzmaDecoder();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // && skips decoding when setDecoderProperties returns false.
        boolean ok = d.setDecoderProperties(props) && d.decode(new ByteArrayInputStream(lz), out, size);
        return ok ? out.toByteArray() : null;
    }

    @Test
    public void lzmaRoundTrips() throws Exception {
        // 20 KB of repeated words and stray letters: five 4 KB windows, many (repeated) matches
        StringBuilder sb = new StringBuilder();
        // A fixed seed makes the data, and so any failure, repeat from run to run.
        Random r = new Random(7);
        String[] words = {"alpha ", "beta ", "gamma ", "delta "};
        while (sb.length() < 20000) {
            // Roughly one pick in eight is a lone random lowercase letter, and the rest are whole
            // words.
            sb.append(r.nextInt(8) == 0 ? (char) ('a' + r.nextInt(26)) : words[r.nextInt(4)]);
        }
        byte[] data = sb.toString().getBytes("UTF-8");
        LZMA2Options o = new LZMA2Options();
        o.setDictSize(4096);
        // byte 0 = (pb * 5 + lp) * 9 + lc, then the dictionary size (4096) little-endian
        assertArrayEquals(data, unlzma(new byte[]{93, 0, 16, 0, 0}, lzma(data, o, false), data.length));
        o.setLcLp(1, 2);
        o.setPb(0);
        // lc 1, lp 2 and pb 0 give (0*5+2)*9+1 = 19. With an end marker, a size of -1 leaves the
        // length unknown.
        assertArrayEquals(data, unlzma(new byte[]{19, 0, 16, 0, 0}, lzma(data, o, true), -1));
    }

    @Test
    public void lzmaFalsePaths() throws Exception {
        LzmaDecoder d = new LzmaDecoder();
        // 225 is 25*9+0 and 25 is 5*5+0, so pb would be 5 with lp 0 and lc 0; the decoder refuses
        // it.
        assertFalse(d.setDecoderProperties(new byte[]{(byte) 225, 0, 16, 0, 0}));
        // Read little-endian, these dictionary bytes give 0x80000000, which is negative as a Java
        // int, and they are refused.
        assertFalse(d.setDecoderProperties(new byte[]{93, 0, 0, 0, (byte) 0x80}));
        // Only four bytes are given, so the five-byte property block is incomplete.
        assertFalse(d.setDecoderProperties(new byte[]{93, 0, 16, 0}));
        // a preset dictionary lets the encoder copy from bytes before the data
        LZMA2Options o = new LZMA2Options();
        o.setDictSize(4096);
        o.setPresetDict("alpha beta gamma ".getBytes("UTF-8"));
        // The decoder gets no preset, so matches that reach back before the output start cannot be
        // resolved and decode reports failure, which yields null.
        assertNull(unlzma(new byte[]{93, 0, 16, 0, 0}, lzma("alpha beta gamma alpha".getBytes("UTF-8"), o, true), -1));
    }

    @Test
    public void rangeHeaderParsesAndFormats() {
        RangeHeaderParser p = new RangeHeaderParser();
        // Covers a closed range, an open end and a suffix of the last 500 bytes; each one must
        // format back to exactly the same string.
        for (String s : new String[]{"bytes=0-499", "bytes=500-", "bytes=-500"}) {
            p.setString(s);
            assertEquals(s, p.getString());
        }
        try {
            // A unit other than bytes must raise InvalidHeaderException, and its message must
            // start with the fixed prefix.
            p.setString("items=0-499");
            fail();
        } catch (InvalidHeaderException e) {
            assertTrue(e.getMessage().startsWith("Invalid Range Header: "));
        }
    }

    @Test
    public void assetLoaderReadsAndroidAssets() throws Exception {
        ModelLoader<Uri, InputStream> loader =
                new AssetUriLoader.AssetStreamFactory(RuntimeEnvironment.getApplication().getAssets()).build(null);
        Uri help = Uri.parse("file:///android_asset/help.html");
        // Only file URIs whose path begins with android_asset are handled; other paths, other
        // schemes and a bare root are refused.
        assertTrue(loader.handles(help));
        assertFalse(loader.handles(Uri.parse("file:///sdcard/help.html")));
        assertFalse(loader.handles(Uri.parse("content://x/android_asset/help.html")));
        assertFalse(loader.handles(Uri.parse("file:///")));
        // Width and height 0 with empty options; the fetcher is taken straight from the load data.
        DataFetcher<InputStream> fetcher = loader.buildLoadData(help, 0, 0, new Options()).fetcher;
        String[] got = new String[1];
        // The check after loadData does not wait, so the test relies on the fetcher calling back
        // before loadData returns.
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(InputStream data) {
                // The \A delimiter makes next() return the whole stream as a single token.
                got[0] = new Scanner(data, "UTF-8").useDelimiter("\\A").next();
            }

            @Override
            public void onLoadFailed(Exception e) {
                // A load failure fails the test and keeps the cause.
                throw new AssertionError(e);
            }
        });
        fetcher.cleanup();
        // The file on disk is read relative to the working directory, so the test has to run from
        // the module root.
        assertEquals(new String(Files.readAllBytes(Paths.get("src/main/assets/help.html")), "UTF-8"), got[0]);
    }

    @Test
    public void interpolatorsFollowTheirCurves() {
        // Four singletons plus one easing curve built from its name.
        Interpolator[] all = {AccelerateInterpolator.INSTANCE, AnticipateInterpolator.INSTANCE,
                LinearInterpolator.INSTANCE, StandardInterpolator.INSTANCE, new EasingInterpolator("decelerate")};
        for (Interpolator i : all) {
            // Every curve must start at 0 and end at 1, within 1e-4.
            assertEquals(0f, i.getInterpolation(0f), 1e-4);
            assertEquals(1f, i.getInterpolation(1f), 1e-4);
        }
        assertEquals(0.5f, LinearInterpolator.INSTANCE.getInterpolation(0.5f), 1e-4);
        // The accelerating curve lags behind linear at the midpoint, staying below 0.4.
        assertTrue(AccelerateInterpolator.INSTANCE.getInterpolation(0.5f) < 0.4f);
        // The standard curve and, below, the decelerate curve are ahead of linear at the midpoint,
        // above 0.6.
        assertTrue(StandardInterpolator.INSTANCE.getInterpolation(0.5f) > 0.6f);
        // Anticipate dips below 0 early on, moving backwards before it goes forward.
        assertTrue(AnticipateInterpolator.INSTANCE.getInterpolation(0.2f) < 0f);
        assertTrue(all[4].getInterpolation(0.5f) > 0.6f);
    }

    @Test
    public void predicatesAndConsumers() {
        // The authority of this URI is media.example, which the first predicate matches.
        Uri u = Uri.parse("content://media.example/x");
        AuthorityPredicate media = new AuthorityPredicate("media.example");
        assertTrue(media.test(u));
        // and and negate compose: this matches media.example and does not match other.
        assertTrue(media.and(new AuthorityPredicate("other").negate()).test(u));
        assertFalse(NonePredicate.INSTANCE.test("x"));
        assertTrue(NonePredicate.INSTANCE.negate().test("x"));
        // The negated NonePredicate accepts x, which is enough for or to hold.
        assertTrue(RejectAllPredicate.INSTANCE.or(NonePredicate.INSTANCE.negate()).test("x"));
        try {
            // An Integer argument must end in ClassCastException.
            RejectAllPredicate.INSTANCE.test(1);
            fail();
        } catch (ClassCastException expected) {
        }
        try {
            // The consumer throws SecurityException, using the given text as its message.
            SecurityExceptionConsumer.INSTANCE.accept("denied");
            fail();
        } catch (SecurityException e) {
            assertEquals("denied", e.getMessage());
        }
        // Answers true only for null; an empty string does not count as null.
        assertEquals(true, IsNullLambda.INSTANCE.invoke(null));
        assertEquals(false, IsNullLambda.INSTANCE.invoke(""));
    }

    @Test
    public void recreatesOnlyActivitiesNotFinishing() {
        // setup() drives the activity through creation up to resumed and visible.
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        Activity first = c.get();
        new ActivityRecreateRunnable(first).run();
        // Recreation runs through the main looper, so the looper is idled before the controller is
        // checked for a new instance.
        shadowOf(Looper.getMainLooper()).idle();
        Activity second = c.get();
        assertNotSame(first, second);
        // Once the activity is finishing, the runnable leaves it alone and the controller keeps
        // the same instance.
        second.finish();
        new ActivityRecreateRunnable(second).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, c.get());
    }
}
