/*
 * Describes a source-to-target bill field mapping: the two entity keys, field lookups both ways,
 * and the grouping and summing fields.
 */
package kd.tmc.fca.common.convert;

import java.util.Collection;
import java.util.List;

public interface IBillTranslateMapper {

	String getSourceEntityKey();

	String getTargetEntityKey();

	String getTargetField(String sourceField);

	Collection<String> getAllSourceFields();

	String getSourceField(String targetField);

	List<String> getGroupFields();

	List<String> getSummaryFields();
}
