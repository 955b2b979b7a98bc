/*
 * Adapts java.sql.Timestamp to JSON by reusing the ValueAdapter passed in for java.util.Date, so
 * both the text format and the null handling come from that adapter.
 */
package json.sqltype;

import factories.AdapterFactory;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import json.ValueAdapter;

import jsonstream.JsonInput;
import jsonstream.JsonOutput;

// Delegates to a java.util.Date adapter and wraps its result as a Timestamp.
public final class SqlTimestampAdapter extends ValueAdapter {
    public static final AdapterFactory FACTORY;
    public final ValueAdapter dateAdapter;

    static {
        FACTORY = new AdapterFactory(5);
    }

    public SqlTimestampAdapter(ValueAdapter dateAdapter) {
        super();
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Object read(JsonInput reader) {
        java.sql.Timestamp timestamp = null;
        // The delegate's result is cast to java.util.Date, and a null result stays null.
        Date date = (Date)this.dateAdapter.read(reader);
        if(date != null) {
            timestamp = new Timestamp(date.getTime());
        }

        return timestamp;
    }

    @Override
    public void write(JsonOutput writer, Object value) throws IOException {
        Timestamp timestamp = (Timestamp)value;
        // A Timestamp is a java.util.Date, so it is handed to the delegate as is, and so is null.
        this.dateAdapter.write(writer, timestamp);
    }
}
