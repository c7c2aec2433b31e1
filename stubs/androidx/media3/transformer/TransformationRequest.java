// Stands in for media3's TransformationRequest; a is kept as it is given.
package androidx.media3.transformer;

public final class TransformationRequest {
    public final int a;
    public final String audioMimeType;
    public final String videoMimeType;

    public TransformationRequest(int a, String audioMimeType, String videoMimeType) {
        this.a = a;
        this.audioMimeType = audioMimeType;
        this.videoMimeType = videoMimeType;
    }

    public Builder buildUpon() {
        final Builder builder = new Builder();
        builder.a = a;
        return builder.setAudioMimeType(audioMimeType).setVideoMimeType(videoMimeType);
    }

    public static final class Builder {
        public int a;
        public String audioMimeType;
        public String videoMimeType;

        /**
         * Unlike media3, neither setter normalizes the type or rejects one that is not audio or
         * video.
         */
        public Builder setAudioMimeType(String audioMimeType) {
            this.audioMimeType = audioMimeType;
            return this;
        }

        public Builder setVideoMimeType(String videoMimeType) {
            this.videoMimeType = videoMimeType;
            return this;
        }

        public TransformationRequest build() {
            return new TransformationRequest(a, audioMimeType, videoMimeType);
        }
    }
}
