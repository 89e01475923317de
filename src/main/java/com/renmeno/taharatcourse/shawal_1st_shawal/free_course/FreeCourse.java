/*
 * Plain data holder for one free course offer. Free_Course_Offer's recycler adapter builds it from
 * each child of the 'FreeCourse' node, which needs the no-argument constructor. The getters feed
 * the row's text fields, and courseId with courseName goes to the join dialog.
 */
package com.renmeno.taharatcourse.shawal_1st_shawal.free_course;

public class FreeCourse {

    private String courseId;
    private String lastDateJoin;
    private String courseName;
    private String courseDuration;
    private String courseTime;
    private String courseFor;

    public FreeCourse() {
    }

    public FreeCourse(String courseId, String lastDateJoin, String courseName, String courseDuration,  String courseTime, String courseFor) {
        this.courseId = courseId;
        this.lastDateJoin = lastDateJoin;
        this.courseName = courseName;
        this.courseDuration = courseDuration;
        this.courseTime = courseTime;
        this.courseFor = courseFor;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getLastDateJoin() {
        return lastDateJoin;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseDuration() {
        return courseDuration;
    }

    public String getCourseTime() { return courseTime; }

    public String getCourseFor() { return courseFor; }

}
