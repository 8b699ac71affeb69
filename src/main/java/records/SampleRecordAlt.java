/*
 * Has the same three fields and the same Parcel layout as SampleRecord: one presence int per field
 * in the order data, id, status, with data preceded by its length. A parcel written by either
 * class therefore reads correctly in the other. Instances come from JSON or from a Parcel.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import item.ItemStatus;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import util.Base64Encoder;

public class SampleRecordAlt implements Parcelable, Serializable {

    public static final Creator<SampleRecordAlt> CREATOR = new Creator<SampleRecordAlt>() {
        @Override
        public SampleRecordAlt createFromParcel(Parcel in) {
            return new SampleRecordAlt(in);
        }

        @Override
        public SampleRecordAlt[] newArray(int size) {
            return new SampleRecordAlt[size];
        }
    };

    private byte[]    data;
    private String    id;
    private ItemStatus status;

    protected SampleRecordAlt(Parcel parcel) {
        // A nonzero flag means the writer found the field non-null. Reading must follow the write
        // order data, id, status, or every later value is misread.
        boolean isNull = parcel.readInt() != 0;
        if (isNull) {
            data = new byte[parcel.readInt()];
            parcel.readByteArray(data);
        }

        isNull = parcel.readInt() != 0;
        if (isNull) {
            id = parcel.readString();
        }

        isNull = parcel.readInt() != 0;
        if (isNull) {
            status = ItemStatus.valueOf(parcel.readString());
        }
    }

    /**
     * Missing JSON keys leave fields null. data passes through Base64Encoder.decode, and status
     * must name an ItemStatus constant or valueOf throws IllegalArgumentException.
     */
    public SampleRecordAlt(JSONObject jsonObject) throws JSONException {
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
        return 0;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flag records whether data is present: a 2-byte payload is written as 1, 2, then the
        // bytes, and a null one as a single 0.
        boolean isNull = Boolean.valueOf(this.data != null).booleanValue();
        parcel.writeInt(isNull ? 1 : 0);
        if (isNull) {
            parcel.writeInt(this.data.length);
            parcel.writeByteArray(this.data);
        }
        isNull = Boolean.valueOf(this.id != null).booleanValue();
        parcel.writeInt(isNull ? 1 : 0);
        if (isNull) {
            parcel.writeString(this.id);
        }
        isNull = Boolean.valueOf(this.status != null).booleanValue();
        parcel.writeInt(isNull ? 1 : 0);
        if (isNull) {
            parcel.writeString(this.status.name());
        }
    }
}
