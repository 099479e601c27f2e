package app.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.example.riki.utils.ReflexUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ReflectionToolsTest {

    static class Address {
        private String city = "Wuhan";
        private int zip = 430000;
    }

    static class Order {
        static int created;
        private String id = "7";
        private Address address = new Address();
        private String note;

        public String describe() {
            return id + "@" + address.city;
        }
    }

    @Test
    public void fieldMapperFlattensNestedFields() {
        assertEquals("{id=7, address.city=Wuhan, address.zip=430000, note=null}",
                FieldMapper.toMap(new Order()).toString());
    }

    static class Node {
        private String name = "a";
        private Node parent;
        private List<String> tags = new ArrayList<>(Collections.singletonList("x"));
    }

    @Test
    public void fieldMapperKeepsBackReferencesAndCollectionsAsValues() {
        Node child = new Node();
        child.parent = new Node();
        child.parent.parent = child;
        Map<String, Object> map = FieldMapper.toMap(child);

        assertSame(child, map.get("parent.parent"));
        assertEquals(Collections.singletonList("x"), map.get("tags"));
        assertEquals(Arrays.asList("name", "parent.name", "parent.parent", "parent.tags", "tags"), new ArrayList<>(map.keySet()));
    }

    @Test
    public void reflexUtilReadsCallsAndCopies() throws Exception {
        Order source = new Order();
        source.id = "8";
        assertEquals("8", ReflexUtil.getField(Order.class, "id").get(source));
        assertNull(ReflexUtil.getField(Order.class, "missing"));
        assertEquals("8@Wuhan", ReflexUtil.getMethod(Order.class, "describe").invoke(source));

        Order copy = new Order();
        ReflexUtil.copyTo(source, copy);
        assertEquals("8", copy.id);
        assertSame(source.address, copy.address);
    }
}
