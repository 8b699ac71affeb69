/*
 * Saved view state that carries a map from string keys to Bundles alongside its parent state and
 * round-trips it through a Parcel. writeToParcel writes the superclass state, then the entry
 * count, a key array and a typed Bundle array in map index order. The private parcel constructor
 * reads the same sequence back, so the two orders must stay in step.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

/**
 * Saved state that also carries a map of named {@link Bundle}s.
 */
public class ExtendableSavedState extends AbsSavedState {
  public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
          new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
            @Override
            public ExtendableSavedState createFromParcel(Parcel parcel) {
              // With no ClassLoader given, null is passed on to AbsSavedState's parcel
              // constructor.
              return new ExtendableSavedState(parcel, null);
            }

            @Override
            public ExtendableSavedState createFromParcel(Parcel p, ClassLoader loader) {
              return new ExtendableSavedState(p, loader);
            }

            @Override
            public ExtendableSavedState[] newArray(int size) {
              return new ExtendableSavedState[size];
            }
          };
  public final SimpleArrayMap<String, Bundle> states;

  public ExtendableSavedState(Parcelable superState) {
    super(superState);
    this.states = new SimpleArrayMap<>();
  }

  private ExtendableSavedState(Parcel in, ClassLoader loader) {
    super(in, loader);
    // The arrays are sized from this count because readStringArray and readTypedArray fill
    // existing arrays; for example, a count of 2 reads two keys, then two Bundles, and pairs them
    // by index.
    final int size = in.readInt();
    final String[] keys = new String[size];
    in.readStringArray(keys);

    final Bundle[] states = new Bundle[size];
    in.readTypedArray(states, Bundle.CREATOR);

    this.states = new SimpleArrayMap<>(size);
    for (int i = 0; i < size; i++) {
      this.states.put(keys[i], states[i]);
    }
  }

  @Override
  public String toString() {
    return "ExtendableSavedState{"
            + Integer.toHexString(System.identityHashCode(this))
            + " states="
            + states
            + "}";
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    final int size = this.states.size();
    dest.writeInt(size);

    final String[] keys = new String[size];
    final Bundle[] states = new Bundle[size];
    // Keys and values are copied at the same index, so position i in both arrays belongs to one
    // entry, as the reading constructor expects.
    for (int i = 0; i < size; i++) {
      keys[i] = (String) this.states.keyAt(i);
      states[i] = (Bundle) this.states.valueAt(i);
    }

    dest.writeStringArray(keys);
    dest.writeTypedArray(states, 0);
  }
}
