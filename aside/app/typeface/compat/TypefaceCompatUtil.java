/*
 * Provides static helpers for font files and general checks: copying raw resources into uniquely
 * named cache files, mapping a content URI into a read-only buffer, content queries that honour a
 * cancellation token, keyframe value parsing at different scales, index checks, and lenient string
 * formatting. The temp-file helpers can be combined, since createTempFontFile returns a fresh
 * empty file that writeStreamToFile or copyRawResource can fill. Subclasses implement the two
 * abstract callbacks, and the post methods hand the result code or typeface to the main looper's
 * queue.
 */
package app.typeface.compat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.OperationCanceledException;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;

import animation.AnimationValue;

import cancellation.CanceledException;
import cancellation.CancellationSignals;
import cancellation.CancellationToken;

import common.DeferredValue;
import common.TextFormat;

import concurrency.FutureSupport;

import contentquery.ContentQueries;

import display.DisplayScale;

import document.AnimationDocument;

import futures.ListenableResult;

import graphics.FileDescriptorOpener;

import helpers.RuntimeHelpers;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.ModelValue;

import parsers.BasicValueParser;
import parsers.KeyframeParsing;
import parsers.NavigationClickHandler;
import parsers.OptionallyScaledValueParser;
import parsers.UnscaledValueParser;

import reading.InputReader;
import reading.ReadException;
import reading.TokenReader;

import support.RemoteSource;
import support.TaggedResolver;

import tasks.CameraProviderListener;

import ui.ProtoEncoderHelper;

public abstract class TypefaceCompatUtil {

    /**
     * Wraps the deferred value in a TaggedResolver carrying the tag 8 and a label, then lets
     * FutureSupport build the listenable result around it.
     */
    public static ListenableResult asListenableFuture(final DeferredValue deferred) {
        return FutureSupport.create(new TaggedResolver(deferred, 8, "Deferred.asListenableFuture"));
    }

    /**
     * Appends a short class name, an opening brace and the identity hash in hex, for example
     * "Foo{1a2b"; no closing brace is appended here, and a null object appends only "null".
     */
    public static void appendIdentityString(Object obj, StringBuilder builder) {
        String identity;
        if (obj == null) {
            identity = "null";
        } else {
            String publicName = obj.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the fully qualified name is cut
            // after the last match of the searched character instead.
            if (publicName.length() <= 0) {
                publicName = obj.getClass().getName();
                int dot = publicName.lastIndexOf(46);
                if (dot > 0) {
                    publicName = publicName.substring(dot + 1);
                }
            }
            builder.append(publicName).append('{');
            identity = Integer.toHexString(System.identityHashCode(obj));
        }
        builder.append(identity);
    }

    public static void checkMainThread(){
        // Throws through checkState whenever called off the thread that owns the main looper.
        FutureSupport.checkState("Not in application's main thread",isMainThread());
    }

    /**
     * Null is ignored and close failures are swallowed, so the finally blocks that call this never
     * throw from cleanup.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * The raw stream is closed in finally even when copying fails; an unknown resource id throws
     * from openRawResource because nothing here catches it.
     */
    public static boolean copyRawResource(File tempFile, Resources resources, int resId) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(resId);
            return writeStreamToFile(tempFile, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    public static boolean writeStreamToFile(File destFile, InputStream inputStream) {
        boolean success;
        FileOutputStream outputStream = null;
        // Disk writes are allowed under StrictMode for the copy, and the previous policy is
        // restored in finally on every path.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        try {
            try {
                // Passing false truncates any existing content, so the file holds only this copy.
                outputStream = new FileOutputStream(destFile, false);

                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                success = true;
            } catch (IOException e) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
                success = false;
            }
            return success;
        } finally {
            closeQuietly(outputStream);
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    public static File createTempFontFile(Context context) {
        String prefix;
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // The prefix combines process and thread ids, for example pid 1234 and tid 5678 give
        // ".font1234-5678-", and the loop appends 0 to 99.
        StringBuilder builder = new StringBuilder(".font");
        builder.append(android.os.Process.myPid()).append("-").append(android.os.Process.myTid()).append("-");
        prefix = builder.toString();

        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                // createNewFile returns false when the name already exists, so the next index is
                // tried; after 100 misses, null is returned.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {}
        }
        return null;
    }

    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * Create a platform mappable buffer for the given URI.
     *
     * @param context context
     * @param uri URI to map
     * @return mappable buffer, null if failed to map
     */
    public static MappedByteBuffer mapUriToBuffer(final Context context, final Uri uri) {
        final ContentResolver resolver = context.getContentResolver();

        // Both the descriptor and the stream are closed by try-with-resources; a mapped buffer
        // stays valid after its channel is closed.
        try (final ParcelFileDescriptor parcelFileDescriptor =
                     FileDescriptorOpener.openFileDescriptor(resolver,uri,"r",null)) {
            if (parcelFileDescriptor == null) {
                return null;
            }

            try (FileInputStream sourceStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor())) {
                FileChannel sourceChannel = sourceStream.getChannel();
                long sourceSize = sourceChannel.size();
                return sourceChannel.map(FileChannel.MapMode.READ_ONLY,0, sourceSize);
            }
        } catch (final IOException ignore) {
            // I/O failures are reported as a null result.
        }

        return null;
    }

    // Maps a single-bit type flag to its bit position.
    public static int typeToIndex(int type) {
        // For example, 16 returns 4; zero, combined flags such as 3, and values above 256 throw.
        switch (type) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 4:
                return 2;
            case 8:
                return 3;
            case 16:
                return 4;
            case 32:
                return 5;
            case 64:
                return 6;
            case 128:
                return 7;
            case 256:
                return 8;
            default:
                throw new IllegalArgumentException(ProtoEncoderHelper.concat("type needs to be >= FIRST and <= LAST, type=", type));
        }
    }

    public static ModelValue parseBasicValue(TokenReader reader, AnimationDocument animationDocument) throws ReadException {
        // Parses at scale 1 with the basic parser and the final flag false, tagging the result
        // with 0.
        return new ModelValue(0, KeyframeParsing.parse(reader, animationDocument, 1.0F, BasicValueParser.INSTANCE, false));
    }

    public static AnimationValue parseOptionallyScaledValue(InputReader reader, AnimationDocument animationDocument, boolean applyDisplayScale) throws ReadException {
        // The display scale is applied only when applyDisplayScale is true. Otherwise values are
        // parsed at scale 1.
        return new AnimationValue(6, KeyframeParsing.parse(reader, animationDocument, applyDisplayScale ? DisplayScale.value() : 1.0F, OptionallyScaledValueParser.INSTANCE, false));
    }

    public static ModelValue parseUnscaledValue(TokenReader reader, AnimationDocument animationDocument) throws ReadException {
        // Same as parseBasicValue except that it uses the unscaled parser and tags the result with
        // 2.
        return new ModelValue(2, KeyframeParsing.parse(reader, animationDocument, 1.0F, UnscaledValueParser.INSTANCE, false));
    }

    public static ModelValue parseScaledValue(TokenReader reader, AnimationDocument animationDocument) throws ReadException {
        // Unlike the other parse methods, this one uses the display scale and passes true as the
        // final flag.
        return new ModelValue(3, KeyframeParsing.parse(reader, animationDocument, DisplayScale.value(), NavigationClickHandler.INSTANCE, true));
    }

    public static Cursor queryWithCancel(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationToken cancellationSignal) {
        try {
            CancellationSignal androidSignal;
            if (cancellationSignal != null) {
                // Lazily create the platform signal, carrying over an earlier cancel.
                synchronized (cancellationSignal) {
                    if (cancellationSignal.platformSignal == null) {
                        CancellationSignal created = cancellationSignal.platformSignal = CancellationSignals.create();
                        if (cancellationSignal.canceled) {
                            CancellationSignals.cancel(created);
                        }
                    }
                    androidSignal = cancellationSignal.platformSignal;
                }
            } else {
                androidSignal = null;
            }
            // A null token queries without cancellation support.
            return ContentQueries.query(contentResolver, uri, projection, selection, selectionArgs, sortOrder, androidSignal);
        } catch (Exception exception) {
            // The platform cancellation is reported as CanceledException; any other exception is
            // rethrown unchanged.
            if (exception instanceof OperationCanceledException) {
                throw new CanceledException(null);
            } else {
                throw exception;
            }
        }
    }

    public static String lenientFormat(String template,Object... args) {
        // Every argument is replaced in the caller's array by its string form, and a failing
        // toString becomes a marker naming the class, identity hash and exception class, and is
        // logged.
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            String argString;
            if (arg == null) {
                argString = "null";
            } else {
                try {
                    argString = arg.toString();
                } catch (Exception e) {
                    String classAndHash = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(classAndHash), e);
                    argString = RuntimeHelpers.concatBuilder("<", classAndHash, " threw ").append(e.getClass().getName()).append(">").toString();
                }
            }
            args[i] = argString;
        }
        // The capacity guesses 16 characters per argument; the builder still grows if needed.
        StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
        int templateStart = 0;
        int argIndex = 0;
        // Placeholders are filled left to right; for example, "a %s b %s" with one argument 1
        // gives "a 1 b %s", leaving unmatched placeholders as written.
        while (argIndex < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            templateStart = placeholderStart + 2;
            argIndex++;
        }
        builder.append(template, templateStart, template.length());
        // Leftover arguments are listed in brackets; for example, "x=%s" with 1, 2 and 3 gives
        // "x=1 [2, 3]".
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int next = argIndex + 1; next < args.length; next++) {
                builder.append(", ");
                builder.append(args[next]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    public static void checkElementIndex(int index, int size) {
        String badElementIndex;
        // Valid indexes run from 0 to size minus 1; for example, index 5 with size 5 fails with
        // "index (5) must be less than size (5)".
        if (index < 0 || index >= size) {
            // A negative index is reported first even when size is also negative; a negative size
            // only throws IllegalArgumentException when the index is non-negative.
            if (index >= 0) {
                if (size < 0) {
                    throw new IllegalArgumentException(ProtoEncoderHelper.concat("negative size: ", size));
                }
                badElementIndex = TextFormat.format("%s (%s) must be less than size (%s)", "index", index, size);
            } else {
                badElementIndex = TextFormat.format("%s (%s) must not be negative", "index", index);
            }
            throw new IndexOutOfBoundsException(badElementIndex);
        }
    }

    public static boolean equalsNullSafe(String a, String b) {
        boolean equals = true;
        // Identical references, including two nulls, are equal; a null first argument against a
        // non-null second is not.
        if (a != b) {
            if (a != null) {
                equals = a.equals(b);
            } else {
                equals = false;
            }
        }
        return equals;
    }

    public static void checkPositionIndex(int index, int size) {
        // Unlike checkElementIndex, index equal to size is allowed, since a position may sit just
        // past the last element.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex("index", index, size));
        }
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || start > size || end < start || end > size) {
            // Start is checked first, then end against the range, then their order; for example,
            // start 3, end 2, size 5 reports "end index (2) must not be less than start index
            // (3)".
            if (start < 0 || start > size) {
                throw new IndexOutOfBoundsException(badPositionIndex("start index", start, size));
            }
            if (end < 0 || end > size) {
                throw new IndexOutOfBoundsException(badPositionIndex("end index", end, size));
            }
            throw new IndexOutOfBoundsException(TextFormat.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start)));
        }
    }

    public static String badPositionIndex(String desc, int index, int size) {
        // A negative index takes priority over a negative size, which throws instead of returning
        // a message.
        if (index < 0) {
            return TextFormat.format("%s (%s) must not be negative", desc, index);
        }
        if (size < 0) {
            throw new IllegalArgumentException(ProtoEncoderHelper.concat("negative size: ", size));
        }
        return TextFormat.format("%s (%s) must not be greater than size (%s)", desc, index, size);
    }

    public void postResultCode(final int resultCode) {
        // Each call creates a Handler on the main looper and posts a RemoteSource built from the
        // code and this instance, so it runs later on the main thread.
        new Handler(Looper.getMainLooper()).post(new RemoteSource(resultCode, 1, this));
    }

    public void postTypefaceResult(final Typeface typeface){
        // Like postResultCode, but posts a CameraProviderListener carrying the typeface.
        new Handler(Looper.getMainLooper()).post(new CameraProviderListener(this, 1, typeface));
    }

    /**
     * Subclasses implement this to receive a failure result code.
     */
    public abstract void onError(int resultCode);

    public abstract void onFontLoaded(Typeface typeface);
}
