/*
 * Immutable value holder for an application's id, name and version strings. Each is checked with
 * Preconditions.checkNotNull, and equals, hashCode and toString all use the three fields.
 */
package analytics3;

import util.Preconditions;

public final class AppInfo {

	private final String id;
	private final String name;
	private final String version;

	public AppInfo(String id, String name, String version) {
		Preconditions.checkNotNull(id, "id");
		Preconditions.checkNotNull(name, "name");
		Preconditions.checkNotNull(version, "version");
		this.id = id;
		this.name = name;
		this.version = version;
	}


	@Override
	public boolean equals(Object other) {

		if (this == other){
			return true;
		}

		if ((other instanceof AppInfo)) {
			AppInfo that = (AppInfo) other;
			// Equal only when all three fields match pairwise; any other type, null included,
			// falls through to false.
			if (Preconditions.equal(this.id, that.id) && Preconditions.equal(this.name, that.name) && Preconditions.equal(this.version, that.version)){
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		String value = this.id;
		// Same 31-multiplier scheme as the other value classes: (id*31+name)*31+version.
		int result = ((value != null?value.hashCode():0) * 31);
		value = this.name;
		result = ((value != null?value.hashCode():0) + result) * 31;
		String versionValue = this.version;
		return result + (versionValue != null?versionValue.hashCode():0);
	}

	@Override
	public String toString() {
		return "AppInfo(id=" + this.id + ", name=" + this.name + ", version=" + this.version + ")";
	}

}
