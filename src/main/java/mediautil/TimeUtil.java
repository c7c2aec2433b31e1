/*
 * Converts xs:dateTime text to epoch milliseconds with java.time and turns any parse failure into
 * a ParserException.
 */
package mediautil;

import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import mediacore.ParserException;

public final class TimeUtil {
    // xs:dateTime to epoch ms; a time without an offset is taken as UTC.
    public static long parseXsDateTime(String value) throws ParserException {
        try {
            // trim drops surrounding whitespace such as a line break. parseBest tries an
            // offset-aware result first and falls back to a local one when the text has no offset.
            TemporalAccessor time = DateTimeFormatter.ISO_DATE_TIME.parseBest(value.trim(), OffsetDateTime::from, LocalDateTime::from);
            return time instanceof OffsetDateTime ? ((OffsetDateTime) time).toInstant().toEpochMilli()
                    : ((LocalDateTime) time).toInstant(ZoneOffset.UTC).toEpochMilli();
        } catch (DateTimeException e) {
            throw new ParserException("Invalid date/time: " + value);
        }
    }
}
