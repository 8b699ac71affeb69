/*
 * Immutable value holder bundling free-form additional info, a DeviceInfo and a list of events,
 * with value equality over all three fields. Each constructor argument passes
 * Preconditions.checkNotNull before being stored.
 */
package analytics3;

import java.util.List;
import java.util.Map;

import util.Preconditions;

public final class AnalyticsData {

	private final Map additionalInfo;
	private final DeviceInfo deviceInfo;
	private final List events;

	public AnalyticsData(Map additionalInfo, DeviceInfo deviceInfo, List events) {
		Preconditions.checkNotNull(additionalInfo, "additionalInfo");
		Preconditions.checkNotNull(deviceInfo, "deviceInfo");
		Preconditions.checkNotNull(events, "events");
		this.additionalInfo = additionalInfo;
		this.deviceInfo = deviceInfo;
		this.events = events;
	}

	/**
	 * Returns the stored list itself, so changes made through it also show up in this object's
	 * equals, hashCode and toString.
	 */
	public final List getEvents() {
		return this.events;
	}


	@Override
	public boolean equals(Object other) {

		if (this != other) {
			if(!(other instanceof AnalyticsData)) {
				return false;
			} else {
				AnalyticsData that = (AnalyticsData)other;
				if(!Preconditions.equal(this.additionalInfo, that.additionalInfo)) {
					return false;
				} else if(!Preconditions.equal(this.deviceInfo, that.deviceInfo)) {
					return false;
				} else if(!Preconditions.equal(this.events, that.events)) {
					return false;
				}
			}
		}

		return true;
	}

	@Override
	public int hashCode() {
		Map info = this.additionalInfo;
		// Hashes combine as ((info*31)+device)*31+events; with field hashes 1, 2 and 3 that is
		// (31+2)*31+3 = 1026. Objects equal under equals get equal hashes.
		int result = (info!= null?info.hashCode():0) * 31;
		DeviceInfo device = this.deviceInfo;
		result = (result + (device != null?device.hashCode():0)) * 31;
		List eventList = this.events;
		return result + (eventList != null?eventList.hashCode():0);
	}

	@Override
	public String toString() {
		return "AnalyticsData(additionalInfo=" + this.additionalInfo + ", deviceInfo=" + this.deviceInfo + ", events=" + this.events + ")";
	}
}
