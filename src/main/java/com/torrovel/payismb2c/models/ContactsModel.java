/*
 * Holds a contact name and phone number as two plain strings, with a getter and setter for each.
 */
package com.torrovel.payismb2c.models;

public class ContactsModel {

    /**
     * Fields are package-private, so code in the same package can set them without going through
     * the setters.
     */
    String contactNmae;
    String phoneNumber;

    public ContactsModel(String contactNmae, String phoneNumber) {
        this.contactNmae = contactNmae;
        this.phoneNumber = phoneNumber;
    }
    public String getContactNmae() {
        return contactNmae;
    }

    public void setContactNmae(String contactNmae) {
        this.contactNmae = contactNmae;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
