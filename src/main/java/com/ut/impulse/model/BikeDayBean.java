/*
 * Models a response with a numeric code, a message and one DataBean payload. DataBean nests four
 * groups of float statistics: calorie, mileage, average speed and use time. Each group has the
 * same five slots, a total plus ride, Physical, bike and row values. Every class exposes its slots
 * only through getters and setters that store and return values unchanged. Nothing here derives a
 * total from its parts or checks that the parts add up to it. Unlike most of the other models
 * alongside it, neither the outer class nor the nested ones implement Serializable.
 */
package com.ut.impulse.model;

/**
 * 单车每日每月数据
 */
public class BikeDayBean {

    private int code;
    /**
     * Null until setData is called, so a chain such as getData().getCalorieMap() throws
     * NullPointerException on an instance whose data was never set.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an outer BikeDayBean instance; each of
     * its four group fields starts as null.
     */
    public static class DataBean {

        private CalorieMapBean calorieMap;
        private MileageMapBean mileageMap;
        private AvgSpeedMapBean avgSpeedMap;
        private UsetimeMapBean usetimeMap;

        public CalorieMapBean getCalorieMap() {
            return calorieMap;
        }

        public void setCalorieMap(CalorieMapBean calorieMap) {
            this.calorieMap = calorieMap;
        }

        public MileageMapBean getMileageMap() {
            return mileageMap;
        }

        public void setMileageMap(MileageMapBean mileageMap) {
            this.mileageMap = mileageMap;
        }

        public AvgSpeedMapBean getAvgSpeedMap() {
            return avgSpeedMap;
        }

        public void setAvgSpeedMap(AvgSpeedMapBean avgSpeedMap) {
            this.avgSpeedMap = avgSpeedMap;
        }

        public UsetimeMapBean getUsetimeMap() {
            return usetimeMap;
        }

        public void setUsetimeMap(UsetimeMapBean usetimeMap) {
            this.usetimeMap = usetimeMap;
        }

        /**
         * Float fields default to 0.0f, so an unset slot reads as zero and cannot be told apart
         * from a real zero value.
         */
        public static class CalorieMapBean {

            /**
             * Stored independently of the parts: with rideCalorie 10, PhysicalCalorie 5,
             * bikeCalorie 3 and rowCalorie 2, getCalorieTotal still returns whatever
             * setCalorieTotal last stored, not 20.
             */
            private float calorieTotal;
            private float rideCalorie;
            private float PhysicalCalorie;
            private float bikeCalorie;
            private float rowCalorie;

            public float getRideCalorie() {
                return rideCalorie;
            }

            public void setRideCalorie(float rideCalorie) {
                this.rideCalorie = rideCalorie;
            }

            public float getPhysicalCalorie() {
                return PhysicalCalorie;
            }

            /**
             * The field starts with a capital P and the parameter does not, and Java names are
             * case-sensitive, so the bare assignment reaches the field. Renaming the parameter to
             * PhysicalCalorie would turn this into a self-assignment that leaves the field
             * unchanged.
             */
            public void setPhysicalCalorie(float physicalCalorie) {
                PhysicalCalorie = physicalCalorie;
            }

            public float getCalorieTotal() {
                return calorieTotal;
            }

            public void setCalorieTotal(float calorieTotal) {
                this.calorieTotal = calorieTotal;
            }

            public float getBikeCalorie() {
                return bikeCalorie;
            }

            public void setBikeCalorie(float bikeCalorie) {
                this.bikeCalorie = bikeCalorie;
            }

            public float getRowCalorie() {
                return rowCalorie;
            }

            public void setRowCalorie(float rowCalorie) {
                this.rowCalorie = rowCalorie;
            }
        }

        /**
         * Same five-slot layout as CalorieMapBean, with mileageTotal held separately from the four
         * per-kind mileage values.
         */
        public static class MileageMapBean {

            private float mileageTotal;
            private float rideMileage;
            private float PhysicalMileage;
            private float bikeMileage;
            private float rowMileage;

            public float getBikeMileage() {
                return bikeMileage;
            }

            public void setBikeMileage(float bikeMileage) {
                this.bikeMileage = bikeMileage;
            }

            public float getRideMileage() {
                return rideMileage;
            }

            public void setRideMileage(float rideMileage) {
                this.rideMileage = rideMileage;
            }

            public float getPhysicalMileage() {
                return PhysicalMileage;
            }

            /**
             * Relies on the same case difference between field and parameter as
             * setPhysicalCalorie, so the parameter name must stay distinct from PhysicalMileage.
             */
            public void setPhysicalMileage(float physicalMileage) {
                PhysicalMileage = physicalMileage;
            }

            public float getMileageTotal() {
                return mileageTotal;
            }

            public void setMileageTotal(float mileageTotal) {
                this.mileageTotal = mileageTotal;
            }


            public float getRowMileage() {
                return rowMileage;
            }

            public void setRowMileage(float rowMileage) {
                this.rowMileage = rowMileage;
            }
        }

        /**
         * Same layout again. avgSpeedTotal is a stored value, and no code here averages or
         * otherwise combines the four per-kind speeds into it.
         */
        public static class AvgSpeedMapBean {

            private float avgSpeedTotal;
            private float rideAvgSpeed;
            private float PhysicalAvgSpeed;
            private float bikeAvgSpeed;
            private float rowAvgSpeed;

            public float getRideAvgSpeed() {
                return rideAvgSpeed;
            }

            public void setRideAvgSpeed(float rideAvgSpeed) {
                this.rideAvgSpeed = rideAvgSpeed;
            }

            public float getPhysicalAvgSpeed() {
                return PhysicalAvgSpeed;
            }

            /**
             * Assigns through the case difference between physicalAvgSpeed and the
             * PhysicalAvgSpeed field, as the other Physical setters do.
             */
            public void setPhysicalAvgSpeed(float physicalAvgSpeed) {
                PhysicalAvgSpeed = physicalAvgSpeed;
            }

            public float getBikeAvgSpeed() {
                return bikeAvgSpeed;
            }

            public void setBikeAvgSpeed(float bikeAvgSpeed) {
                this.bikeAvgSpeed = bikeAvgSpeed;
            }

            public float getRowAvgSpeed() {
                return rowAvgSpeed;
            }

            public void setRowAvgSpeed(float rowAvgSpeed) {
                this.rowAvgSpeed = rowAvgSpeed;
            }

            public float getAvgSpeedTotal() {
                return avgSpeedTotal;
            }

            public void setAvgSpeedTotal(float avgSpeedTotal) {
                this.avgSpeedTotal = avgSpeedTotal;
            }
        }

        /**
         * Same layout for use time. All five slots are floats, so fractional values are kept as
         * given and no unit conversion takes place.
         */
        public static class UsetimeMapBean {

            private float usetimeTotal;
            private float rideUsetime;
            private float PhysicalUsetime;
            private float bikeUsetime;
            private float rowUsetime;

            public float getRideUsetime() {
                return rideUsetime;
            }

            public void setRideUsetime(float rideUsetime) {
                this.rideUsetime = rideUsetime;
            }

            public float getPhysicalUsetime() {
                return PhysicalUsetime;
            }

            /**
             * Like the other Physical setters, it depends on the parameter name differing in case
             * from the PhysicalUsetime field.
             */
            public void setPhysicalUsetime(float physicalUsetime) {
                PhysicalUsetime = physicalUsetime;
            }

            public float getBikeUsetime() {
                return bikeUsetime;
            }

            public void setBikeUsetime(float bikeUsetime) {
                this.bikeUsetime = bikeUsetime;
            }

            public float getUsetimeTotal() {
                return usetimeTotal;
            }

            public void setUsetimeTotal(float usetimeTotal) {
                this.usetimeTotal = usetimeTotal;
            }

            public float getRowUsetime() {
                return rowUsetime;
            }

            public void setRowUsetime(float rowUsetime) {
                this.rowUsetime = rowUsetime;
            }
        }
    }
}
