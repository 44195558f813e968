/*
 * Gives the great-circle distance between two latitude/longitude points given in degrees, in
 * kilometres or in miles. The mile version divides the kilometre result, so both use one formula.
 */
package gov.ny.its.nysparks.utilities

class MathHelper {
    companion object {
        fun distanceInMi(lat1: Double, long1: Double, lat2: Double, long2: Double): Double {
            // Dividing by the kilometres in one mile turns, for example, 16.09344 km into 10 mi.
            return distanceInKm(lat1, long1, lat2, long2) / 1.609344
        }

        fun distanceInKm(lat1: Double, long1: Double, lat2: Double, long2: Double): Double {
            val radlat1 = Math.toRadians(lat1)
            val radlong1 = Math.toRadians(long1)
            val radlat2 = Math.toRadians(lat2)
            val radlong2 = Math.toRadians(long2)
            // Haversine formula, 12742 km being the Earth's diameter
            return Math.abs(12742.0 * Math.asin(Math.sqrt(Math.pow(Math.sin((radlat2 - radlat1) / 2.0), 2.0)
                    + Math.cos(radlat1) * Math.cos(radlat2)
                    * Math.pow(Math.sin((radlong2 - radlong1) / 2.0), 2.0))))
        }
    }
}
