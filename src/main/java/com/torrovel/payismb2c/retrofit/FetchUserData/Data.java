/*
 * Holds a user profile, used both as the data inside UserData's reply and as the body of
 * updateUserProfile. Getters and setters let a caller read a fetched profile, change fields and
 * send it back. Every value is a string, dob and photo included, so no date parsing or image
 * loading happens here. Gson reads and writes the fields by these exact names.
 */
package com.torrovel.payismb2c.retrofit.FetchUserData;

public class Data {
    private String firstname;

    private String lastname;

    private String email;

    private String gender;

    private String dob;

    private String mobile;

    private String city;

    private String photo;

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
