/*
 * Carries one ad unit id across a Parcel. writeToParcel writes it as a single string, and CREATOR
 * reads that string back into a new request, so the two sides must stay in step.
 */
package requests;

import android.os.Parcel;
import android.os.Parcelable;

// The ad request sent to the remote ad service.
public class RequestParcel implements Parcelable {
    public static final Creator<RequestParcel> CREATOR = new Creator<RequestParcel>() {
        @Override
        public RequestParcel createFromParcel(Parcel in) {
            return new RequestParcel(in.readString());
        }

        @Override
        public RequestParcel[] newArray(int size) {
            return new RequestParcel[size];
        }
    };
    public final String adUnitId;

    public RequestParcel(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so there are no content flags to
        // report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adUnitId);
    }
}
