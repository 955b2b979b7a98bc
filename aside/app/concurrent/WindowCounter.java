package app.concurrent;

public final class WindowCounter
{
	public final int type;
	public int streamId;
	public long total;
	public long acknowledged;

	@Override
	public final String toString()
	{
		switch(this.type)
		{
			case 1:
			{
				final StringBuilder sb = new StringBuilder();
				sb.append("WindowCounter(streamId=");
				sb.append(this.streamId);
				sb.append(", total=");
				sb.append(this.total);
				sb.append(", acknowledged=");
				sb.append(this.acknowledged);
				sb.append(", unacknowledged=");
				sb.append(this.getUnacknowledged());
				sb.append(")");

				return sb.toString();
			}
			default:
			{
				return super.toString();
			}
		}
	}

	public WindowCounter()
	{
		super();

		this.type = 0;
	}

	/**
	 * Adds total and acknowledged under the counter's monitor. Bit 1 of defaultsMask drops the total delta
	 * and bit 2 drops the acknowledged delta. Deltas must not be negative, and acknowledged must
	 * not exceed total afterwards.
	 */
	public static void updateCounts(final WindowCounter windowCounter, final long total, final long acknowledged, final int defaultsMask)
	{
		final boolean skipTotal = ((defaultsMask & 1) != 0);
		final boolean skipAcknowledged = ((defaultsMask & 2) != 0);

		final long totalDelta = skipTotal ? 0 : total;
		final long acknowledgedDelta = skipAcknowledged ? 0 : acknowledged;

		synchronized(windowCounter)
		{
			boolean totalDeltaValid = false;
			boolean acknowledgedDeltaValid = false;

			if(totalDelta >= 0)
			{
				totalDeltaValid = true;
			}

			if(!totalDeltaValid)
			{
				throw new IllegalStateException("Check failed.".toString());
			}

			if(acknowledgedDelta >= 0)
			{
				acknowledgedDeltaValid = true;
			}

			if(!acknowledgedDeltaValid)
			{
				throw new IllegalStateException("Check failed.".toString());
			}

			final long newTotal = windowCounter.total + totalDelta;
			windowCounter.total = newTotal;

			final long newAcknowledged = windowCounter.acknowledged + acknowledgedDelta;
			windowCounter.acknowledged = newAcknowledged;

			if(newAcknowledged <= newTotal)
			{
				return;
			}

			throw new IllegalStateException("Check failed.".toString());
		}
	}

	// Stores the two times of the day of now at which the sun crosses -6 degrees
	// (later one in total, earlier one in acknowledged) and sets streamId to 0 while now lies between them.
	public final void computeSunTimes(final double lat, final double lng, final long now)
	{
		// Days since the reference instant, at 8.64E7 ms per day. 0.01745329238474369 converts
		// degrees to radians.
		final float days = (now - 946728000000L) / 8.64E7F;
		final float meanAnomaly = 0.01720197F * days + 6.24006F;
		double solarLongitude = meanAnomaly + 0.03341960161924362 * Math.sin(meanAnomaly);
		solarLongitude += 3.4906598739326E-4 * Math.sin(2.0F * meanAnomaly);
		solarLongitude += 5.236000106378924E-6 * Math.sin(meanAnomaly * 3.0F);
		solarLongitude += 1.796593063;
		solarLongitude += Math.PI;

		final double declination = Math.asin(Math.sin(0.4092797040939331) * Math.sin(solarLongitude));

		// Longitude as a fraction of a day. For lng 90 this is -0.25, shifting the rounded day
		// count by a quarter day.
		final double lngFraction = -lng / 360.0;
		final double jStar = Math.round(days - 0.0009F - lngFraction) + 0.0009F + lngFraction;

		double transit = jStar;
		transit += 0.0053 * Math.sin(meanAnomaly);
		transit += -0.0069 * Math.sin(2 * solarLongitude);

		final double sinAltitude = Math.sin(-0.10471975803375244);
		final double sinLat = Math.sin(lat * 0.01745329238474369);
		final double sinDeclination = Math.sin(declination);

		final double cosLat = Math.cos(lat * 0.01745329238474369);
		final double cosDeclination = Math.cos(declination);

		// If |cosHourAngle| >= 1 there is no crossing that day. Both times become -1, and streamId is
		// 1 for cosHourAngle >= 1 and 0 for cosHourAngle <= -1.
		final double cosHourAngle = (sinAltitude - (sinLat * sinDeclination)) / (cosLat * cosDeclination);

		if(cosHourAngle >= 1)
		{
			this.streamId = 1;
		}
		else if(cosHourAngle <= -1)
		{
			this.streamId = 0;
		}
		else
		{
			// Half the span between the crossings as a fraction of a day. For cosHourAngle = 0, acos
			// gives pi/2 and hourAngleFraction is 0.25, so the times lie 6 hours either side of transit.
			final float hourAngleFraction = (float)(Math.acos(cosHourAngle) / (Math.PI * 2));

			final double jrise = transit + hourAngleFraction;
			final double jset = transit - hourAngleFraction;

			this.total = Math.round(jrise * 8.64E7) + 946728000000L;
			this.acknowledged = Math.round(jset * 8.64E7) + 946728000000L;

			this.streamId = ((this.acknowledged < now) && (this.total > now)) ? 0 : 1;

			return;
		}

		this.total = -1;
		this.acknowledged = -1;
	}

	public WindowCounter(final int streamId)
	{
		super();

		this.type = 1;

		this.streamId = streamId;
	}

	public WindowCounter(final int streamId, final long total, final long acknowledged)
	{
		super();

		this.type = 2;

		this.total = total;
		this.acknowledged = acknowledged;
		this.streamId = streamId;
	}

	/**
	 * Synchronized on the same monitor as updateCounts, so it never sees one field updated without
	 * the other.
	 */
	public final synchronized long getUnacknowledged()
	{
		return this.total - this.acknowledged;
	}

	public static WindowCounter instance;
}
