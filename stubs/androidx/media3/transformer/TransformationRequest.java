// Stands in for media3's TransformationRequest: b is the audio and c the video MIME type; a() is buildUpon.
package androidx.media3.transformer;

public final class TransformationRequest {
    public final int a;
    public final String b;
    public final String c;

    public TransformationRequest(int a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public Builder a() {
        final Builder builder = new Builder();
        builder.a = a;
        return builder.d(b).e(c);
    }

    // TransformationRequest.Builder: d sets the audio and e the video MIME type; a() builds.
    public static final class Builder {
        public int a;
        public String b;
        public String c;

        public Builder d(String audioMimeType) {
            b = audioMimeType;
            return this;
        }

        public Builder e(String videoMimeType) {
            c = videoMimeType;
            return this;
        }

        public TransformationRequest a() {
            return new TransformationRequest(a, b, c);
        }
    }
}
