/*
 * A crafting recipe built from a category. Its matches returns false for any input and its craft
 * returns the empty stack constant field_8037. method_8116 and method_8115 hand off to craft and
 * matches.
 */
package com.renmenix.macysendegg;

import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_9694;

public class TrackerRecipe extends class_1852
{
    public TrackerRecipe(class_7710 category)
    {
        super(category);
    }

    public boolean matches(class_9694 input, class_1937 world)
    {
        if(input.method_59990() == 9)
        {

        }
        return false;
    }

    public class_1799 craft(class_9694 input, class_7225.class_7874 registries)
    {
        return class_1799.field_8037;
    }

    @Override
    public class_1865<? extends class_1852> method_8119()
    {
        return null;
    }

    @Override
    public class_1799 method_8116(class_9694 input, class_7225.class_7874 registries)
    {
        // Delegates to craft, so the result always comes from that single method.
        return craft(input, registries);
    }

    @Override
    public boolean method_8115(class_9694 input, class_1937 world)
    {
        return matches(input, world);
    }
}
