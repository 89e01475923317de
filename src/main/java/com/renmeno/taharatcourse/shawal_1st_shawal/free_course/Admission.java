/*
 * Plain data holder for one admission registration. It keeps the student's and father's names,
 * birth date, age, gender, education, religious field, city, country, language, course and class
 * time, and contact number. It also keeps status text: submit and pending dates, a suggestion, an
 * office-use note, an update message and an unread marker. Every field is a String, including the
 * age and the dates, so nothing is parsed or checked here. The no-argument constructor lets
 * Firebase's getValue build instances, and the getters decide the keys that setValue writes.
 */
package com.renmeno.taharatcourse.shawal_1st_shawal.free_course;

public class Admission {

    private String registerID;
    private String studentName;
    private String fatherName;
    private String dob;
    private String age;
    private String gender;
    private String education;
    private String religious;
    private String cityName;
    private String countryName;
    private String language;
    private String courseName;
    private String classTime;
    private String contactNo;
    private String submitDate;
    private String suggestMessage;
    private String officeUse;
    private String pendingDate;
    private String updateMessage;
    /**
     * Stored as text like every other field; an instance built with the empty constructor returns
     * null here until it is filled.
     */
    private String tvUnread;

    public Admission(){

    }

    /**
     * Takes twenty Strings in field-declaration order. The compiler cannot catch two swapped
     * arguments, so callers must keep exactly this order.
     */
    public Admission(String registerID, String studentName, String fatherName, String dob, String age, String gender, String education,
                     String religious, String cityName, String countryName, String language, String courseName, String classTime, String contactNo,
                     String submitDate, String suggestMessage, String officeUse, String pendingDate, String updateMessage, String tvUnread) {
        this.registerID = registerID;
        this.studentName = studentName;
        this.fatherName = fatherName;
        this.dob = dob;
        this.age = age;
        this.gender = gender;
        this.education = education;
        this.religious = religious;
        this.cityName = cityName;
        this.countryName = countryName;
        this.language = language;
        this.courseName = courseName;
        this.classTime = classTime;
        this.contactNo = contactNo;
        this.submitDate = submitDate;
        this.suggestMessage = suggestMessage;
        this.officeUse = officeUse;
        this.pendingDate = pendingDate;
        this.updateMessage = updateMessage;
        this.tvUnread = tvUnread;
    }

    public String getRegisterID() {
        return registerID;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getDob() {
        return dob;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getEducation() {
        return education;
    }

    public String getReligious() {
        return religious;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getLanguage() {
        return language;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getClassTime() {
        return classTime;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public String getSuggestMessage() {
        return suggestMessage;
    }

    public String getOfficeUse() {
        return officeUse;
    }

    public String getPendingDate() {
        return pendingDate;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public String getTvUnread() {
        return tvUnread;
    }

}
