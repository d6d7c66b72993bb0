/*
 * Writes one fastjson field value as raw text.
 */
package unnamed;

import com.alibaba.fastjson.serializer.FieldSerializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.FieldInfo;

/**
 * null值在启用WriteNullNumberAsZero时输出0，否则输出null；非null值按字符串原样输出
 */
public class NullNumberFieldSerializer extends FieldSerializer{
    public  NullNumberFieldSerializer(FieldInfo fieldInfo) {
        super(fieldInfo);
    }
    
    /**
     * The field prefix is written before the null check, so the name is written for null values
     * too. append adds toString() without quotes or escaping, so a value of 12 is written as 12.
     */
    @Override
    public void writeProperty(JSONSerializer serializer, Object object) throws Exception {
        SerializeWriter out = serializer.getWriter();
        
        writePrefix(serializer);
        if (object == null) {
            if (out.isEnabled(SerializerFeature.WriteNullNumberAsZero)) {
                out.write('0');
            } else {
                out.writeNull();
            }
            return;
        }
        out.append(object.toString());
    }
}
