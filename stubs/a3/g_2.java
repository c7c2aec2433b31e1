// Stands in for media3's TransformationRequest.Builder.
package a3;

public final class g_2 {
    public int a;
    public String b;
    public String c;

    public g_2 d(String audioMimeType) {
        b = audioMimeType;
        return this;
    }

    public g_2 e(String videoMimeType) {
        c = videoMimeType;
        return this;
    }

    public r3.p1_2 a() {
        return new r3.p1_2(a, b, c);
    }
}
