#!/usr/bin/env python3
"""Dev-time helper (not run by the build): turn a short list of top-level Android libraries into
the flat, pinned list of every artifact they need, as <artifactItem>s for the pom's
maven-dependency-plugin:copy execution.  Versions follow Gradle: the highest version anyone asks
for wins, and the <dependencyManagement> that AndroidX poms carry (Gradle's constraints, which
align e.g. all of androidx.lifecycle) counts as asking.  Maven is used only to *collect* the graph
(dependency:tree), so what breaks plain Maven on AndroidX does not matter here:
  - poms naming an AAR-only artifact without <type>aar</type> (Maven then wants a missing .jar),
  - exact-version ranges ([2.8.7]) between artifacts of one group, which Maven cannot reconcile.
usage: build/lock-android-deps.py top.txt [maven args, e.g. -Dmaven.repo.local=...] > items.xml
top.txt: one group:artifact:version[:type] a line (type defaults to aar).
Kotlin's stdlib and kotlinx-coroutines are left out: the pom declares them (at least the versions
reported on stderr)."""
import os, re, subprocess, sys, tempfile

SKIP = re.compile(r'^(org\.jetbrains\.kotlin:|org\.jetbrains\.kotlinx:kotlinx-coroutines-|org\.jetbrains:annotations)')

def vkey(v):
    out = []
    for p in re.split(r'[.\-]', v):
        if p.isdigit(): out.append((2, int(p), 0))
        else:
            n = re.search(r'(\d+)$', p)
            out.append((1, {'alpha': 0, 'beta': 1, 'rc': 2}.get(re.sub(r'\d+$', '', p.lower()), 0), int(n.group(1)) if n else 0))
    return out + [(1.5, 0, 0)]

def top_of(vs): return max(vs, key=vkey)

def main():
    top = [l.split('#')[0].strip() for l in open(sys.argv[1])]
    top = [t.split(':') + (['aar'] if t.count(':') == 2 else []) for t in top if t]
    mvnargs = sys.argv[2:]
    repo = next((a.split('=', 1)[1] for a in mvnargs if a.startswith('-Dmaven.repo.local=')),
                os.path.expanduser('~/.m2/repository'))
    work = tempfile.mkdtemp(prefix='lockdeps')
    asked, managed = {}, {}
    for g, a, v, _ in top: asked.setdefault((g, a), set()).add(v)

    def pom_of(g, a, v):
        p = os.path.join(repo, g.replace('.', '/'), a, v, '%s-%s.pom' % (a, v))
        if not os.path.exists(p):
            subprocess.run(['mvn', '-B', '-q', 'dependency:get', '-Dtransitive=false',
                            '-Dartifact=%s:%s:%s:pom' % (g, a, v)] + mvnargs, cwd=work, capture_output=True)
        return open(p).read() if os.path.exists(p) else ''

    def collect():
        dep = '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>\n'
        mgmt = ''.join(dep % (g, a, v, t) for (g, a), v in managed.items() for t in ('jar', 'aar'))
        deps = ''.join(dep % tuple(t) for t in top)
        open(os.path.join(work, 'pom.xml'), 'w').write(
            '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version>'
            '<dependencyManagement><dependencies>%s</dependencies></dependencyManagement><dependencies>%s</dependencies></project>' % (mgmt, deps))
        r = subprocess.run(['mvn', '-B', '-q', 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree',
                            '-Dverbose', '-DoutputFile=tree.txt'] + mvnargs, cwd=work, capture_output=True, text=True)
        return r, (r.stdout + r.stderr)

    for attempt in range(60):
        r, log = collect()
        m = re.search(r'Could not resolve version conflict among \[(.*?)\] ->', log)
        if m:                                      # pin the conflicting artifact, try again
            for chain in m.group(1).split(', '):
                for node in chain.split(' -> '):
                    g, a, _t, v = node.split(':')[:4]
                    asked.setdefault((g, a), set()).add(v.strip('[]').split(',')[-1])
            g, a = m.group(1).split(', ')[0].split(' -> ')[-1].split(':')[:2]
            managed[(g, a)] = top_of(asked[(g, a)])
            print('pin %s:%s:%s' % (g, a, managed[(g, a)]), file=sys.stderr)
            continue
        if r.returncode: sys.exit(log)
        tree = open(os.path.join(work, 'tree.txt')).read()
        nodes = set()
        for g, a, v, rest in re.findall(r'([\w.\-]+):([\w.\-]+):(?:jar|aar|pom):([\w.\-]+):\w+([^\n]*)', tree):
            if (g, a) == ('x', 'x'): continue
            nodes.add((g, a))
            asked.setdefault((g, a), set()).add(v)
            for req in re.findall(r'(?:version managed from|omitted for conflict with) \[?([\w.\-]+)', rest):
                asked[(g, a)].add(req)
        for g, a in list(nodes):                   # Gradle constraints, published as dependencyManagement
            dm = re.search(r'<dependencyManagement>(.*?)</dependencyManagement>', pom_of(g, a, top_of(asked[(g, a)])), re.S)
            for cg, ca, cv in re.findall(r'<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>\s*<version>([^<]+)</version>', dm.group(1) if dm else ''):
                for alias in (ca, ca + '-android', ca + '-jvm'):     # KMP: X and X-android align
                    if (cg, alias) in nodes: asked[(cg, alias)].add(cv.strip('[]'))
        for g, a in list(nodes):
            root = re.sub(r'-(android|jvm)$', '', a)
            if root != a and (g, root) in nodes:
                both = asked[(g, a)] | asked[(g, root)]
                asked[(g, a)] = set(both); asked[(g, root)] = set(both)
        want = {ga: top_of(asked[ga]) for ga in nodes}
        if all(managed.get(ga) == v for ga, v in want.items()): break
        managed = want                              # pin everything, collect again until stable
        print('round %d: %d artifacts' % (attempt, len(want)), file=sys.stderr)
    else:
        sys.exit('no fixpoint')
    for (g, a), v in sorted(managed.items()):
        if SKIP.match('%s:%s' % (g, a)):
            print('left to the pom: %s:%s:%s' % (g, a, v), file=sys.stderr); continue
        pk = re.search(r'<packaging>(\w+)</packaging>', pom_of(g, a, v))
        print('        <artifactItem><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></artifactItem>'
              % (g, a, v, 'aar' if pk and pk.group(1) == 'aar' else 'jar'))

main()
