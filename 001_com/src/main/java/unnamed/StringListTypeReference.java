/*
 * A fastjson TypeReference subclass that captures List<String>, so parsing keeps the element type.
 */
package unnamed;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

public final class StringListTypeReference extends TypeReference<List<String>> {}
