/*
 * Holds one board cell's Android frame and image views, its x and y position, four role flags, a
 * name and a rating. Cells compare and hash by position alone, so flags, name, views and rating
 * can change without changing equality.
 */
package com.game.last_spring.wwwn.res;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class Cell {

    private FrameLayout frame;
    private ImageView image;

    private int x, y;
    private boolean isWall, isLet, isPlayer, isEbaka;
    private String name;

    private int ebakaRating;

    /**
     * Hides the image at once, so a new cell shows no picture until a caller makes it visible; the
     * name is built from the coordinates, so x=3, y=5 gives "3 5", and the rating starts at 200.
     */
    public Cell(FrameLayout frame, ImageView image, int x, int y, boolean isWall, boolean isLet, boolean isPlayer, boolean isEbaka) {
        this.frame = frame;
        this.image = image;
        this.image.setVisibility(View.GONE);
        this.x = x;
        this.y = y;
        this.isWall = isWall;
        this.isLet = isLet;
        this.isPlayer = isPlayer;
        this.isEbaka = isEbaka;
        this.name = x + " " + y;
        this.ebakaRating = 200;
    }

    /**
     * Leaves frame, image and name null, every flag false and the rating at zero.
     */
    public Cell() {
        x = 0;
        y = 0;
    }

    public FrameLayout getFrame() {
        return frame;
    }

    public void setFrame(FrameLayout frame) {
        this.frame = frame;
    }

    public ImageView getImage() {
        return image;
    }

    public void setImage(ImageView image) {
        this.image = image;
    }

    public int getX() {
        return x;
    }

    /**
     * x and y feed equals and hashCode, so moving a cell held in a hash set or used as a map key
     * makes later lookups miss it.
     */
    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public boolean isWall() {
        return isWall;
    }

    public void setWall(boolean wall) {
        isWall = wall;
    }

    public boolean isLet() {
        return isLet;
    }

    public void setLet(boolean let) {
        isLet = let;
    }

    public boolean isPlayer() {
        return isPlayer;
    }

    public void setPlayer(boolean player) {
        isPlayer = player;
    }

    public boolean isEbaka() {
        return isEbaka;
    }

    public void setEbaka(boolean ebaka) {
        isEbaka = ebaka;
    }

    public String getName() {
        return name;
    }

    public int getEbakaRating() {
        return ebakaRating;
    }

    public void setEbakaRating(int ebakaRating) {
        this.ebakaRating = ebakaRating;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;

        Cell cell = (Cell) obj;

        if (cell.getX() != this.x || cell.getY() != this.y) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // With x=2, y=3 this yields 65; distinct positions such as (0,31) and (1,0) both yield 31.
        return 31 * x + y;
    }
}
