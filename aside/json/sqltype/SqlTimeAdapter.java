/*
 * Converts java.sql.Time values to and from JSON strings in the 12-hour pattern "hh:mm:ss a" with
 * an AM/PM marker. JSON null maps to null in both directions. The shared SimpleDateFormat is used
 * only while holding the adapter's lock, because it keeps mutable state.
 */
package json.sqltype;

import factories.AdapterFactory;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import json.JsonReadException;
import json.ValueAdapter;

import jsonstream.JsonInput;
import jsonstream.JsonOutput;

public final class SqlTimeAdapter extends ValueAdapter {
    public static final AdapterFactory FACTORY;
    public final SimpleDateFormat format;

    static {
        FACTORY = new AdapterFactory(4);
    }

    public SqlTimeAdapter() {
        super();
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");
        this.format = timeFormat;
    }

    @Override
    public Object read(JsonInput reader) {
        // Token 9 marks a JSON null
        if(reader.peek() == 9) {
            reader.nextNull();
            return null;
        }

        String timeText = reader.nextString();
        try {
            synchronized(this) {
                // Fields the pattern lacks default to the epoch day, so "02:30:00 PM" parses to
                // 14:30 on that day in the default time zone, and that instant's milliseconds
                // build the Time.
                Date date = this.format.parse(timeText);
                return new java.sql.Time(date.getTime());
            }
        }
        catch(ParseException parseException) {
            throw new JsonReadException("Failed parsing \'" + timeText + "\' as SQL Time; at path " + reader.getPath(true), parseException);
        }
    }

    @Override
    public void write(JsonOutput writer, Object value) throws IOException {
        Time time = (Time)value;
        if(time == null) {
            writer.nullValue();
            return;
        }

        String formatted;
        synchronized(this) {
            formatted = this.format.format(time);
        }

        writer.value(formatted);
    }
}
