package com.game.last_spring.wwwn.res;

import java.util.Random;

public class Fortune
{
    public static boolean isLuck(int p, int size)
    {
        // random runs 0..size-1, so p+1 of size outcomes succeed: p=2 and size=10 give 30%.
        int random = (int)(Math.random() * size);
        if (random <= p)
            return true;
        else
            return false;
    }

    public static boolean isFiftyFifty()
    {
        Random rand = new Random();
        int c = rand.nextInt(100);
        if (c < 50)
            return true;
        else
            return false;
    }

    /**
     * With p=10, t=30: 0..10 return 2, 11..20 return 1, and 21..29 return 0. With p=0, it always
     * returns 2.
     */
    public static int isTripleLuck(int p)
    {
        int size = p * 2;
        int t = size + size / 2;
        int random = (int)(Math.random() * t);
        if (random <= p)
            return 2;
        else if (random <= size)
            return 1;
        else
            return 0;
    }
}
