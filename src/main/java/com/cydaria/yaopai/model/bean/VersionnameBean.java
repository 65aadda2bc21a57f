/*
 * Holds an Android release record with a force flag, a revision number, a title, a URL, a version
 * string and a description.
 */
package com.cydaria.yaopai.model.bean;

public class VersionnameBean {

    public AndroidBean Android;

    public class AndroidBean {
        public boolean IsForce;
        public int Revision;
        public String Title;
        public String Url;
        public String Version;
        public String Description;
    }
}
