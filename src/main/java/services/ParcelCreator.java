/*
 * Rebuilds a ParcelData from a parcel that holds an object header followed by tagged fields. The
 * object header gives the end position. The loop then reads field headers until that position,
 * storing each recognised field id's value and skipping any other field. Fields absent from the
 * parcel stay null. After the loop, checkEnd is called with the end position, and the eight values
 * go to the ParcelData constructor in field-id order from 2 to 9.
 */
package services;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

public final class ParcelCreator implements Parcelable.Creator<ParcelData> {
    @Override
    public final ParcelData createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        String text = null;
        byte[] bytes = null;
        byte[][] byteArrays4 = null;
        byte[][] byteArrays5 = null;
        byte[][] byteArrays6 = null;
        byte[][] byteArrays7 = null;
        int[] ints = null;
        byte[][] byteArrays9 = null;
        // If a field id appears twice, the later value overwrites the earlier one.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    text = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    bytes = ParcelReader.readByteArray(parcel, header);
                    break;
                case 4:
                    byteArrays4 = ParcelReader.readByteArrayArray(parcel, header);
                    break;
                case 5:
                    byteArrays5 = ParcelReader.readByteArrayArray(parcel, header);
                    break;
                case 6:
                    byteArrays6 = ParcelReader.readByteArrayArray(parcel, header);
                    break;
                case 7:
                    byteArrays7 = ParcelReader.readByteArrayArray(parcel, header);
                    break;
                case 8:
                    ints = ParcelReader.readIntArray(parcel, header);
                    break;
                case 9:
                    byteArrays9 = ParcelReader.readByteArrayArray(parcel, header);
                    break;
                default:
                    // Unrecognised ids, including 1, are skipped by their header, so extra fields
                    // do not stop the read.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new ParcelData(text, bytes, byteArrays4, byteArrays5, byteArrays6, byteArrays7, ints, byteArrays9);
    }

    @Override
    public final ParcelData[] newArray(int size) {
        return new ParcelData[size];
    }
}
