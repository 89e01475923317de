/*
 * Plain data holder for one course listing. It pairs English and Urdu text for the name, duration
 * and class time, and adds two student counts, a catalog link and an image link, all held as
 * Strings. The empty constructor and the getters let Firebase read and write it as an object. The
 * 11-argument constructor takes its values in field-declaration order.
 */
package com.renmeno.taharatcourse.shawal_1st_shawal.free_course;

public class Courses {

    private String courseId;
    private String courseNameEng;
    private String courseNameUrdu;
    private String courseDurationEng;
    private String courseDurationUrdu;
    private String classTimeEng;
    private String classTimeUrdu;
    /**
     * The student counts are text, so they must be parsed before any arithmetic. An instance built
     * with the empty constructor returns null for them, not zero.
     */
    private String newStudent;
    private String joinedStudent;
    private String catalogLink;
    private String imageLink;

    public Courses(){

    }

    public Courses(String courseId, String courseNameEng, String courseNameUrdu, String courseDurationEng, String courseDurationUrdu,
                   String classTimeEng, String classTimeUrdu, String newStudent, String joinedStudent, String catalogLink,
                   String imageLink) {
        this.courseId = courseId;
        this.courseNameEng = courseNameEng;
        this.courseNameUrdu = courseNameUrdu;
        this.courseDurationEng = courseDurationEng;
        this.courseDurationUrdu = courseDurationUrdu;
        this.classTimeEng = classTimeEng;
        this.classTimeUrdu = classTimeUrdu;
        this.newStudent = newStudent;
        this.joinedStudent = joinedStudent;
        this.catalogLink = catalogLink;
        this.imageLink = imageLink;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseNameEng() {
        return courseNameEng;
    }

    public String getCourseNameUrdu() {
        return courseNameUrdu;
    }

    public String getCourseDurationEng() {
        return courseDurationEng;
    }

    public String getCourseDurationUrdu() {
        return courseDurationUrdu;
    }

    public String getClassTimeEng() {
        return classTimeEng;
    }

    public String getClassTimeUrdu() {
        return classTimeUrdu;
    }

    public String getNewStudent() {
        return newStudent;
    }

    public String getJoinedStudent() {
        return joinedStudent;
    }

    public String getCatalogLink() {
        return catalogLink;
    }

    public String getImageLink() {
        return imageLink;
    }
}
