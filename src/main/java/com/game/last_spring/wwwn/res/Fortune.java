package com.game.last_spring.wwwn.res;

import java.util.Random;

public class Fortune
{
    public static boolean isLuck(int fortune, int size)
    {
        // random runs 0..size-1, so fortune+1 of size outcomes succeed: fortune=2 and size=10 give
        // 30%.
        int random = (int)(Math.random() * size);
        if (random <= fortune)
            return true;
        else
            return false;
    }

    public static boolean isFiftyFifty()
    {
        Random rand = new Random();
        int random = rand.nextInt(100);
        if (random < 50)
            return true;
        else
            return false;
    }

    /**
     * With fortune=10, range=30: 0..10 return 2, 11..20 return 1, and 21..29 return 0. With
     * fortune=0, it always returns 2.
     */
    public static int isTripleLuck(int fortune)
    {
        int size = fortune * 2;
        int range = size + size / 2;
        int random = (int)(Math.random() * range);
        if (random <= fortune)
            return 2;
        else if (random <= size)
            return 1;
        else
            return 0;
    }
}
