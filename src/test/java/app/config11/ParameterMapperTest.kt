/*
 * Checks how toParameter maps a param string: TRUE becomes a BoolValue, 12 an IntValue and 1.5 a
 * StringValue, with isSelected passed through.
 */
package app.config11

import app.beauty.dto.BeautyStyleItemDto
import model.ParameterValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ParameterMapperTest {
    @Test
    fun optionParamBecomesSwitchLevelOrChoice() {
        val option = BeautyStyleItemDto(param = "TRUE", name = "whiten", thumbnail = "t.png").toParameter(isSelected = true)

        assertEquals(ParameterValue.BoolValue(true), option.selectedParam)
        assertTrue(option.isSelected)
        // The positional arguments are param, name and thumbnail, matching the named call above.
        assertEquals(ParameterValue.IntValue(12), BeautyStyleItemDto("12", "eyes", "").toParameter(false).selectedParam)
        assertEquals(ParameterValue.StringValue("1.5"), BeautyStyleItemDto("1.5", "lips", "").toParameter(false).selectedParam)
    }
}
