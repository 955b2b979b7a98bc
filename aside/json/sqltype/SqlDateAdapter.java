/*
 * Converts java.sql.Date values to and from JSON strings with one SimpleDateFormat using the
 * pattern "MMM d, yyyy" in the default locale. A JSON null reads as null, and a null value writes
 * as JSON null. Every use of the format locks on the adapter, because SimpleDateFormat keeps
 * mutable state and has no locking of its own.
 */
package json.sqltype;

import factories.AdapterFactory;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import json.JsonReadException;
import json.ValueAdapter;

import jsonstream.JsonInput;
import jsonstream.JsonOutput;

public final class SqlDateAdapter extends ValueAdapter {
    public static final AdapterFactory FACTORY;
    public final SimpleDateFormat format;

    static {
        FACTORY = new AdapterFactory(3);
    }

    public SqlDateAdapter() {
        super();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");
        this.format = dateFormat;
    }

    @Override
    public Object read(JsonInput reader) {
        // Token 9 marks a JSON null
        if(reader.peek() == 9) {
            reader.nextNull();
            return null;
        }

        String dateText = reader.nextString();
        try {
            java.util.Date parsed;
            synchronized(this) {
                // parse(String) reads from the start of the text and may stop before the end, so
                // trailing characters are ignored; a ParseException comes only when no date can be
                // read from the start.
                parsed = this.format.parse(dateText);
            }

            return new java.sql.Date(parsed.getTime());
        }
        catch(ParseException parseException) {
            // A parse failure becomes a JsonReadException that carries the rejected text and the
            // reader's path.
            throw new JsonReadException("Failed parsing \'" + dateText + "\' as SQL Date; at path " + reader.getPath(true), parseException);
        }
    }

    @Override
    public void write(JsonOutput writer, Object value) throws IOException {
        Date date = (Date)value;
        if(date == null) {
            writer.nullValue();
            return;
        }

        String formatted;
        synchronized(this) {
            formatted = this.format.format(date);
        }

        writer.value(formatted);
    }
}
