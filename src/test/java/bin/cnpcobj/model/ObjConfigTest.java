/*
 * Tests ObjConfig's NBT save and read, copyFrom and clear by reflecting over its public fields, so
 * each public field is covered without listing it. Keys missing from a tag read as neutral
 * defaults, and a tag without ObjPath is ignored.
 */
package bin.cnpcobj.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.Test;

class ObjConfigTest {

    /** Every field set away from its default: strings get their name, floats a distinct value, booleans flip. */
    static ObjConfig allChanged() throws IllegalAccessException {
        ObjConfig c = new ObjConfig();
        float v = 2f;
        // Every public field must be String, float or boolean; any other type reaches setBoolean,
        // which throws.
        for (Field f : ObjConfig.class.getFields()) {
            if (f.getType() == String.class) f.set(c, "ns:" + f.getName().toLowerCase());
            else if (f.getType() == float.class) f.setFloat(c, v += 0.5f);
            else f.setBoolean(c, !f.getBoolean(c));
        }
        return c;
    }

    static void assertSameFields(ObjConfig expected, ObjConfig actual) throws IllegalAccessException {
        for (Field f : ObjConfig.class.getFields()) {
            assertEquals(f.get(expected), f.get(actual), f.getName());
        }
    }

    @Test
    void saveThenReadKeepsEveryField() throws Exception {
        ObjConfig original = allChanged();
        ObjConfig read = new ObjConfig();
        read.read(original.save(new CompoundTag()));
        assertSameFields(original, read);

        ObjConfig copy = new ObjConfig();
        copy.copyFrom(original);
        assertSameFields(original, copy);
        copy.clear();
        // clear must restore every field to the value a new ObjConfig has.
        assertSameFields(new ObjConfig(), copy);
    }

    @Test
    void missingKeysReadAsNeutralDefaults() throws Exception {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("ObjPath", "ns:models/a.obj");
        ObjConfig c = allChanged();
        // Starting from all-changed values proves that read resets missing keys rather than
        // keeping the old values.
        c.read(tag);
        assertEquals("ns:models/a.obj", c.objPath);
        assertEquals(1f, c.scaleX);
        assertEquals(1f, c.scaleZ);
        assertEquals(1f, c.guiScaleX);
        assertEquals(1f, c.guiScaleY);
        assertEquals(0f, c.rotationY);
        assertTrue(c.showVanillaArmor);
        assertTrue(c.cullBackface);
    }

    @Test
    void tagWithoutObjPathLeavesConfigAlone() throws Exception {
        ObjConfig c = allChanged();
        CompoundTag tag = new CompoundTag();
        tag.m_128350_("ObjScaleX", 9f);
        c.read(tag);
        // A tag with a scale but no ObjPath changes nothing, checked against a second allChanged()
        // built the same way.
        assertSameFields(allChanged(), c);
        // A new config reports no model.
        assertFalse(new ObjConfig().hasModel());
    }
}
