package com.game.last_spring.wwwn.res;

/**
 * One cell of the grotto labyrinth: its name (x2y6...), its open sides, whether it is the start, a
 * finish (photo spot) or an air cell, and its text. The photo and second-air flags start false and
 * are set as the player photographs the cell or uses its air.
 */
public class Labyrinth {

    private String name;
    private boolean north, south, west, east;
    private boolean start, finish, air;
    private boolean airSecond;
    private boolean photo;
    private String text;

    public Labyrinth(String name, boolean north, boolean south, boolean west, boolean east, boolean start,
                     boolean finish, boolean air, String text) {
        this.name = name;
        this.north = north;
        this.south = south;
        this.west = west;
        this.east = east;
        this.start = start;
        this.finish = finish;
        this.air = air;
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isNorth() {
        return north;
    }

    public boolean isSouth() {
        return south;
    }

    public boolean isWest() {
        return west;
    }

    public boolean isEast() {
        return east;
    }

    public boolean isStart() {
        return start;
    }

    public boolean isFinish() {
        return finish;
    }

    public boolean isAir() {
        return air;
    }

    public boolean isAirSecond() {
        return airSecond;
    }

    public void setAirSecond(boolean airSecond) {
        this.airSecond = airSecond;
    }

    public boolean isPhoto() {
        return photo;
    }

    public void setPhoto(boolean photo) {
        this.photo = photo;
    }
}
