/*
 * Wraps one zero-argument action chosen by kind, run through invoke. Kind 0 reads from a
 * FileInputStream into the byte array held in argument and returns the byte count, or null at end
 * of stream. Every other kind calls dispatch, which hands the connection's listener either headers
 * (kind 1) or a stream (any other kind), and then returns Unit. The types of target and argument
 * must match the kind, or the casts throw ClassCastException.
 */
package app.http2;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;

import app.http2.ErrorCode;
import app.http2.Headers;
import app.http2.Http2Connection;
import app.http2.Http2Stream;
import app.platform.Logger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

// Depending on kind: reads from a stream, or notifies a connection's listener
public final class ConnectionTask extends Lambda implements Function0 {
    /**
     * Selects the action; only 0 and 1 are distinct, and every other value takes the stream branch
     * of dispatch.
     */
    public final int kind;
    public final Closeable target;
    public final Object argument;

    public ConnectionTask(Closeable closeable, Object argument, int kind) {
        super(0);
        this.kind = kind;
        this.target = closeable;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        try {
            Object unit = Unit.INSTANCE;
            switch (this.kind) {
                case 0: {
                    int read = ((FileInputStream) this.target).read((byte[]) this.argument);
                    // read returns -1 at end of stream, and that is mapped to null so callers see
                    // no count at all.
                    return read == -1 ? null : Integer.valueOf(read);
                }
                case 1:
                    dispatch();
                    return unit;
                default:
                    dispatch();
                    return unit;
            }
        } catch (Throwable throwable) {
            // Checked exceptions such as IOException from read leave invoke unchanged instead of
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    public final void dispatch() {
        switch (this.kind) {
            case 1: {
                Http2Connection http2Connection = (Http2Connection) this.target;
                // For kind 1, argument is a Ref.ObjectRef, and its element is read only when
                // dispatch runs, not when the task is built.
                http2Connection.listener.onHeaders(http2Connection, (Headers) ((Ref.ObjectRef) this.argument).element);
                return;
            }
            default:
                try {
                    ((Http2Connection) this.target).listener.onStream((Http2Stream) this.argument);
                } catch (IOException e) {
                    Logger logger = Logger.INSTANCE;
                    String message = "Http2Connection.Listener failure for " + ((Http2Connection) this.target).hostname;
                    logger.getClass();
                    // The failure is logged with the connection's hostname, and the stream is then
                    // closed with PROTOCOL_ERROR; an IOException from that close is ignored.
                    Logger.log(4, message, e);
                    Http2Stream http2Stream = (Http2Stream) this.argument;
                    try {
                        http2Stream.close(ErrorCode.PROTOCOL_ERROR, e);
                    } catch (IOException unused) {
                    }
                }
                return;
        }
    }

    // Rethrows checked exceptions from invoke() without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type erasure makes this cast unchecked, so the original throwable is rethrown as
        // it is, and the method never returns.
        throw (T) thrown;
    }
}
