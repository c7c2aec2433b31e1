package tags;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import mediacore.Metadata;

// Decodes one ID3v2.2/3/4 tag. Text and URL frames are read as strings; every other frame is kept
// as its bytes. Compressed and encrypted frames are skipped.
public final class TagDecoder {
    private static final Charset[] CHARSETS = {StandardCharsets.ISO_8859_1, StandardCharsets.UTF_16,
        StandardCharsets.UTF_16BE, StandardCharsets.UTF_8};
    private final FramePredicate predicate;

    public TagDecoder(FramePredicate predicate) {
        this.predicate = predicate;
    }

    // Null when the header is not a supported ID3 tag.
    public Metadata decode(int size, byte[] data) {
        int version = data[3];
        int flags = data[5] & 0xFF;
        if (size < 10 || data[0] != 'I' || data[1] != 'D' || data[2] != '3' || version < 2 || version > 4
                || version == 2 && (flags & 0x40) != 0) {
            return null;
        }
        byte[] body = Arrays.copyOfRange(data, 10, Math.min(size, 10 + synchsafe(data, 6)));
        if (version < 4 && (flags & 0x80) != 0) {
            body = unsynchronize(body);
        }
        int pos = 0;
        if (version > 2 && (flags & 0x40) != 0) {
            // The extended header: v3 gives its size without the size field, v4 with it.
            pos = version == 3 ? 4 + int32(body, 0) : synchsafe(body, 0);
        }
        int idLength = version == 2 ? 3 : 4;
        int headerLength = version == 2 ? 6 : 10;
        List frames = new ArrayList();
        while (pos + headerLength <= body.length && body[pos] != 0) {
            String id = new String(body, pos, idLength, StandardCharsets.ISO_8859_1);
            int frameSize = version == 2 ? int32(body, pos + 2) & 0xFFFFFF : version == 3 ? int32(body, pos + 4) : synchsafe(body, pos + 4);
            int frameFlags = version == 2 ? 0 : ((body[pos + 8] & 0xFF) << 8) | (body[pos + 9] & 0xFF);
            int start = pos + headerLength;
            pos = start + frameSize;
            if (frameSize < 0 || pos > body.length) {
                break;
            }
            // v3 flags compression 0x80 and encryption 0x40 in its second flag byte, v4 0x08 and 0x04.
            if ((frameFlags & (version == 3 ? 0xC0 : 0x0C)) != 0
                    || predicate != null && !predicate.evaluate(version, id.charAt(0), id.charAt(1), id.charAt(2), idLength == 4 ? id.charAt(3) : 0)) {
                continue;
            }
            // A group byte (v3 0x20, v4 0x40) and a v4 data length (0x01) come before the data.
            start += version == 3 ? (frameFlags & 0x20) >> 5 : ((frameFlags & 0x40) >> 6) + (frameFlags & 1) * 4;
            byte[] frame = Arrays.copyOfRange(body, Math.min(start, pos), pos);
            if (version == 4 && ((frameFlags & 2) != 0 || (flags & 0x80) != 0)) {
                frame = unsynchronize(frame);
            }
            frames.add(decodeFrame(id, frame));
        }
        return new Metadata(frames);
    }

    private static Id3Frame decodeFrame(String id, byte[] frame) {
        boolean text = id.charAt(0) == 'T';
        if (frame.length == 0 || !text && id.charAt(0) != 'W') {
            return new Id3Frame(id, null, frame);
        }
        // Text frames start with an encoding byte; the user-defined TXXX/WXXX (TXX/WXX) add a
        // description before the value. A URL is always ISO-8859-1.
        int encoding = text || id.startsWith("WXX") ? frame[0] & 3 : 0;
        int pos = text || id.startsWith("WXX") ? 1 : 0;
        String description = null;
        if (id.startsWith("TXX") || id.startsWith("WXX")) {
            int end = terminator(frame, pos, encoding);
            description = new String(frame, pos, end - pos, CHARSETS[encoding]);
            pos = Math.min(frame.length, end + (encoding == 1 || encoding == 2 ? 2 : 1));
            if (!text) {
                encoding = 0;
            }
        }
        int end = terminator(frame, pos, encoding);
        return new Id3Frame(id, description, new String(frame, pos, end - pos, CHARSETS[encoding]));
    }

    // The index of the string's terminator (or the end): one zero byte, or two aligned for UTF-16.
    private static int terminator(byte[] data, int from, int encoding) {
        boolean wide = encoding == 1 || encoding == 2;
        for (int i = from; i < data.length - (wide ? 1 : 0); i += wide ? 2 : 1) {
            if (data[i] == 0 && (!wide || data[i + 1] == 0)) {
                return i;
            }
        }
        return data.length;
    }

    // Drops the 0x00 that unsynchronization puts after every 0xFF.
    private static byte[] unsynchronize(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i++) {
            out.write(data[i]);
            if ((data[i] & 0xFF) == 0xFF && i + 1 < data.length && data[i + 1] == 0) {
                i++;
            }
        }
        return out.toByteArray();
    }

    private static int int32(byte[] data, int pos) {
        return ((data[pos] & 0xFF) << 24) | ((data[pos + 1] & 0xFF) << 16) | ((data[pos + 2] & 0xFF) << 8) | (data[pos + 3] & 0xFF);
    }

    private static int synchsafe(byte[] data, int pos) {
        return ((data[pos] & 0x7F) << 21) | ((data[pos + 1] & 0x7F) << 14) | ((data[pos + 2] & 0x7F) << 7) | (data[pos + 3] & 0x7F);
    }
}
