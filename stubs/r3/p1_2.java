// Stands in for media3's TransformationRequest: b is the audio and c the video MIME type.
package r3;

public final class p1_2 {
    public final int a;
    public final String b;
    public final String c;

    public p1_2(int a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public a3.g_2 a() {
        final a3.g_2 builder = new a3.g_2();
        builder.a = a;
        return builder.d(b).e(c);
    }
}
