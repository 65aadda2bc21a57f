/*
 * Models a three-level place hierarchy: a list of CountryBean, each holding a list of
 * ProvincesBean, each holding a list of CitiesBean. Every level stores Cn, En, Id and Name, and
 * countries also carry Code and TelPrefix. A caller walks it with getCountry(), then
 * getProvinces(), then getCities(), checking each list for null because no level creates an empty
 * list by default. The classes only store and return values; nothing links a child back to its
 * parent or checks that ids are unique.
 */
package com.cydaria.yaopai.model.bean;

import java.util.List;

public class LocationBean {

    /**
     * Top of the hierarchy and null until setCountry runs; the getter returns the same list
     * object, so edits to it change this bean.
     */
    private List<CountryBean> country;

    public List<CountryBean> getCountry() {
        return country;
    }

    public void setCountry(List<CountryBean> country) {
        this.country = country;
    }

    public static class CountryBean {

        private String Cn;
        private String Code;
        private String En;
        /**
         * A primitive int, so an unset id reads as 0 rather than null, and 0 cannot be told apart
         * from a real id of 0.
         */
        private int Id;
        private String Name;
        private String TelPrefix;
        /**
         * Null, not empty, when a country has no provinces set, so test it before looping.
         */
        private List<ProvincesBean> Provinces;

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public String getTelPrefix() {
            return TelPrefix;
        }

        public void setTelPrefix(String TelPrefix) {
            this.TelPrefix = TelPrefix;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getCn() {
            return Cn;
        }

        public void setCn(String Cn) {
            this.Cn = Cn;
        }

        public String getEn() {
            return En;
        }

        public void setEn(String En) {
            this.En = En;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public List<ProvincesBean> getProvinces() {
            return Provinces;
        }

        public void setProvinces(List<ProvincesBean> Provinces) {
            this.Provinces = Provinces;
        }

        public static class ProvincesBean {

            private String Cn;
            private String En;
            private int Id;
            private String Name;
            /**
             * Follows the same null rule as Provinces: cities are present only after setCities has
             * been called.
             */
            private List<CitiesBean> Cities;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getCn() {
                return Cn;
            }

            public void setCn(String Cn) {
                this.Cn = Cn;
            }

            public String getEn() {
                return En;
            }

            public void setEn(String En) {
                this.En = En;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public List<CitiesBean> getCities() {
                return Cities;
            }

            public void setCities(List<CitiesBean> Cities) {
                this.Cities = Cities;
            }

            public static class CitiesBean {

                /**
                 * Leaf level: cities hold names and an id but no further list, so the nesting
                 * stops here.
                 */
                private String Cn;
                private String En;
                private int Id;
                private String Name;

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getCn() {
                    return Cn;
                }

                public void setCn(String Cn) {
                    this.Cn = Cn;
                }

                public String getEn() {
                    return En;
                }

                public void setEn(String En) {
                    this.En = En;
                }

                public int getId() {
                    return Id;
                }

                public void setId(int Id) {
                    this.Id = Id;
                }
            }
        }
    }
}
