/*
 * Carries an id, a byte payload and an ItemStatus, built from JSON or from an Android Parcel and
 * written back to a Parcel. Each field travels as an int presence flag followed by its value, in
 * the order data, id, status. The Parcel constructor must read in exactly that order.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import item.ItemStatus;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import util.Base64Encoder;

public class SampleRecord implements Parcelable, Serializable {

    public static final Creator<SampleRecord> CREATOR = new Creator<SampleRecord>() {
        @Override
        public SampleRecord createFromParcel(Parcel in) {
            return new SampleRecord(in);
        }

        @Override
        public SampleRecord[] newArray(int size) {
            return new SampleRecord[size];
        }
    };

    private String    id;
    private byte[]    data;
    private ItemStatus status;

    protected SampleRecord(Parcel parcel) {
        // Data of 3 bytes arrives as 1, 3, then the array; the length lets the array be sized
        // before readByteArray fills it. A zero flag leaves the field null.
        boolean isNotNull = parcel.readInt() != 0;
        if (isNotNull) {
            data = new byte[parcel.readInt()];
            parcel.readByteArray(data);
        }
        isNotNull = parcel.readInt() != 0;
        if (isNotNull) {
            id = parcel.readString();
        }
        isNotNull = parcel.readInt() != 0;
        if (isNotNull) {
            status = ItemStatus.valueOf(parcel.readString());
        }
    }

    /**
     * Absent keys leave fields null. data passes through Base64Encoder.decode, and status must
     * exactly match an ItemStatus constant name, otherwise valueOf throws
     * IllegalArgumentException; the same applies to status read from a Parcel.
     */
    public SampleRecord(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("id")) {
            id = jsonObject.getString("id");
        }
        if (jsonObject.has("data")) {
            data = Base64Encoder.decode(jsonObject.getString("data"));
        }
        if (jsonObject.has("status")) {
            status = ItemStatus.valueOf(jsonObject.getString("status"));
        }
    }

    public String getId() {
        return this.id;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    public ItemStatus getStatus() {
        return status;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.data != null ? 1 : 0);
        if (this.data != null) {
            parcel.writeInt(this.data.length);
            parcel.writeByteArray(this.data);
        }
        parcel.writeInt(this.id != null ? 1 : 0);
        if (this.id != null) {
            parcel.writeString(this.id);
        }
        parcel.writeInt(this.status == null ? 0 : 1);
        if (this.status != null) {
            parcel.writeString(this.status.name());
        }
    }
}
