/*
 * Immutable value holder for a device's name, OS version, OS name and id. All four pass
 * Preconditions.checkNotNull and all four take part in equals, hashCode and toString.
 */
package analytics3;

import util.Preconditions;

public final class DeviceInfo {

	private final String name;
	private final String osVersion;
	private final String osName;
	private final String id;

	public DeviceInfo(String name, String osVersion, String osName, String id) {
		Preconditions.checkNotNull(name, "name");
		Preconditions.checkNotNull(osVersion, "osVersion");
		Preconditions.checkNotNull(osName, "osName");
		Preconditions.checkNotNull(id, "id");
		this.name = name;
		this.osVersion = osVersion;
		this.osName = osName;
		this.id = id;
	}


	@Override
	public boolean equals(Object other) {

		if (this == other){
			return true;
		}

		if ((other instanceof DeviceInfo)) {
			DeviceInfo that = (DeviceInfo) other;
			// A mismatch in any one of the four fields makes the objects unequal; an argument of
			// another type reaches the final return false.
			if (!Preconditions.equal(this.name, that.name) || !Preconditions.equal(this.osVersion, that.osVersion) || !Preconditions.equal(this.osName, that.osName) || !Preconditions.equal(this.id, that.id)){
				return false;
			}
			return true;
		}

		return false;
	}

	@Override
	public int hashCode() {
		String value = this.name;
		// Folds four hashes as ((name*31+osVersion)*31+osName)*31+id; field hashes 1, 1, 1 and 1
		// give ((31+1)*31+1)*31+1 = 30784.
		int result = (value != null?value.hashCode():0) * 31;
		value = this.osVersion;
		result = (result + (value != null?value.hashCode():0)) * 31;
		value = this.osName;
		result = (result + (value != null?value.hashCode():0)) * 31;
		value = this.id;
		return result + (value != null?value.hashCode():0);
	}

	@Override
	public String toString() {
		return "DeviceInfo(name=" + this.name + ", osVersion=" + this.osVersion + ", osName=" + this.osName + ", id=" + this.id + ")";
	}

}
