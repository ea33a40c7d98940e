/*
 * Plain nested bean, not Serializable, that maps the geocoder reply from status through result to
 * location to a single coordinate pair.
 */
package com.galdador.model.Position;

/**
 * Reply of the address geocoder: status 0 = OK, result.location the point found.
 */
public class PositionRoot {
    /**
     * Being a primitive int, it reads 0 when never set.
     */
    private int status;
    private Result result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * The geocoding result.
     */
    public static class Result {
        /**
         * Null when the reply carries no location, so callers must check before reading
         * coordinates.
         */
        private Location location;

        public Location getLocation() {
            return location;
        }

        public void setLocation(Location location) {
            this.location = location;
        }
    }

    /**
     * A point: latitude and longitude.
     */
    public static class Location {
        /**
         * Primitive doubles default to 0.0, so an unset point reads as 0,0 rather than null.
         */
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
